/*
 * Queries product data through iot.manager.ProductInfoQuery, sending offset, limit, sectionId and
 * identifier. The nested Response maps a reply's data object onto DevProductInfo with Gson.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DevProductInfo;

import org.json.JSONObject;

/**
 * 查询产品信息
 */

public class QueryProductInfo extends SaasApiRequest {

    public RequestData data = new RequestData();


    @Override
    public boolean build() {
        return buildSaasApi("iot.manager.ProductInfoQuery", new Gson().toJson(data), "1");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new GetProductInfo.Response();
    }

    public static class RequestData extends DataInfo {
        /**
         * offset and limit are primitives and are always present in the body, as 0 when unset,
         * while a null sectionId or identifier is omitted.
         */
        public int offset;
        public String sectionId;
        public String identifier;
        public int limit;
    }

    public static class Response extends SaasApiResponse {

        public DevProductInfo data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // dataObj.toString() gives the JSON text that Gson reparses; a parse error is only
                // printed, leaving data null.
                data = gson.fromJson(dataObj.toString(), DevProductInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
