/*
 * Queries product classification data: RequestData with sectionId, offset, limit and language is
 * sent to iot.manager.QueryProductInfo, and the reply's data object is mapped onto
 * IotTypeModelInfo.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.deviceadd.iot.IotTypeModelInfo;

import org.json.JSONObject;

/**
 * 获取产品分类信息
 */

public class GetProductInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.manager.QueryProductInfo", new Gson().toJson(data), "1");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new Response();
    }

    public static class RequestData extends DataInfo {
        public String sectionId;

        /**
         * offset and limit are primitives, so they are always sent, as 0 when unset. The String
         * fields are dropped by Gson when null.
         */
        public int offset;
        public int limit;
        public String language;
    }

    public static class Response extends SaasApiResponse {

        public IotTypeModelInfo data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // A parse failure is printed and swallowed, leaving data null on a fresh Response.
                data = gson.fromJson(dataObj.toString(), IotTypeModelInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
