/*
 * Sends the share.ag.ApBeSharedDel call for one device and hotspot. Callers fill data.deviceId and
 * data.apId after construction, and build() serializes them with Gson and passes the uri, JSON and
 * apiId to buildSaasApi. The reply is bound to a ResponseData that holds only a placeholder.
 */
package com.telberen.client.api.share.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ApBeSharedDel extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;                                 ///<char*, 设备ID，绑定的时候获得 （必填）
        /**
         * Left null, Gson omits it, so deviceId "d1" alone gives {"deviceId":"d1"}.
         */
        public String apId;                                     ///<char*, 热点Id
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public ApBeSharedDel.RequestData data;

    public ApBeSharedDel() {
        super();
        this.data = new ApBeSharedDel.RequestData();
    }

    @Override
    public TelberenResponse createResponse() {
        return new ApBeSharedDel.Response();
    }

    @Override
    public boolean build() {
        String uri = "share.ag.ApBeSharedDel";
        Gson gson = new Gson();
        // Serialized at call time, so fields changed after build() are not in the request.
        String strData = gson.toJson(data);
        String apiId = "3421";
        return this.buildSaasApi(uri, strData, apiId);
    }
}
