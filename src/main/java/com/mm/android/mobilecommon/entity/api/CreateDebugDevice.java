/*
 * Asks iot.manager.CreateDebugDevice to create a debug device for a product and a user: build
 * serializes productId and userId with Gson, and the Response reads back the productId and
 * deviceId of the new device.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import org.json.JSONObject;

/**
 * 创建调试设备
 * 
 */
public class CreateDebugDevice extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.manager.CreateDebugDevice", new Gson().toJson(data), "1");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Reply keys must match the field names productId and deviceId; Gson ignores
                // unknown keys and leaves missing ones null. A JsonParseException prints the trace
                // and leaves data null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData extends DataInfo {
        public String productId;
        public String deviceId;
    }

    public static class RequestData extends DataInfo {
        public String productId;
        public String userId;
    }
}
