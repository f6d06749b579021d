/*
 * Queries category bundle information through iot.manager.QueryBundleInfo by sending a product id
 * and a version; the reply is mapped onto ConfigInfo.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.deviceadd.ConfigInfo;

import org.json.JSONObject;

/**
 * 查询品类捆绑信息
 * 
 */
public class GetBundleInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.manager.QueryBundleInfo", new Gson().toJson(data), "1");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ConfigInfo data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // A reply that Gson can't map prints its trace and leaves data null.
                data = gson.fromJson(json.toString(), ConfigInfo.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData extends DataInfo {
    	public String productId;
        /**
         * Null fields are left out of the JSON by Gson.
         */
        public String version;
    }
}
