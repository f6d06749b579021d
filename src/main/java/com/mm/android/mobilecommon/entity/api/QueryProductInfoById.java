/*
 * Looks up products by a list of ids through iot.manager.QueryProductInfoGetByIds. productIds is
 * serialized as a JSON array, and the nested Response maps the reply's data object onto
 * DevProductInfo.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DevProductInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 根据产品ID查询产品信息
 */

public class QueryProductInfoById extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.manager.QueryProductInfoGetByIds", new Gson().toJson(data), "1");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new GetProductInfo.Response();
    }

    public static class RequestData extends DataInfo {
        /**
         * An empty list is sent as an empty array, while a null list drops the key from the body.
         */
        public List<String> productIds;
    }

    public static class Response extends SaasApiResponse {

        public DevProductInfo data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // Parse failures are printed and swallowed, so data stays null rather than an
                // error reaching the caller.
                data = gson.fromJson(dataObj.toString(), DevProductInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
