/*
 * Parses the standard server envelope. On code 10000 it deserialises the data field into the API's
 * declared result type and reports success as 200. Other codes pass through with no data, and
 * unparseable bodies give code 9.
 */
package com.lc.lib.http.parser;

import com.alibaba.fastjson.JSONObject;
import com.lc.btl.request.LfResult;
import com.lc.lib.dispatch.util.JsonUtils;
import com.lc.stl.http.HttpResponse;
import com.lc.stl.http.ApiResult;
import com.lc.stl.http.ResultParser;
import com.lc.stl.http.RequestConfig;

/**
 * 解析服务端通用响应结构（code/desc/errorDesc/data）。
 */
public class ResponseParser implements ResultParser {

    @Override
    public ApiResult parseResult(HttpResponse response, RequestConfig config) throws RuntimeException {

        JSONObject data;
        try {
            data = JsonUtils.parse(response.getBody(), JSONObject.class);
        } catch (RuntimeException e) {
            data = null;
        }
        if (data == null)
            return LfResult.failureWithMsg(9, "");

        int code = data.getIntValue("code");
        String desc = data.getString("desc");
        String errorDesc = data.getString("errorDesc");

        if (errorDesc == null)
            errorDesc = "";
        // data is read as a JSON string so it can be parsed again into the type that getResultType
        // returns.
        String resultData = data.getString("data");

        if (code == 10000) {
            return LfResult.of(200, desc, errorDesc, JsonUtils.parse(resultData, config.getApi().getResultType()));
        }else {
            return LfResult.of(code, desc, errorDesc, null);
        }
    }

    public ApiResult onException(RequestConfig request, Exception exception) {
        return LfResult.failure(-1, exception);
    }
}
