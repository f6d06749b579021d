/*
 * Sends productId, deviceId and a new name to iot.manager.ModifyDeviceName. The reply is still
 * parsed through Gson into ResponseData, which declares no fields, so a successful parse yields
 * only an empty object.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import org.json.JSONObject;

/**
 * 修改IoT设备名称
 */

public class ModifyIotDeviceName extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("iot.manager.ModifyDeviceName", new Gson().toJson(data), "1");
    }

    @Override
    public SaasApiResponse createResponse() {
        return new Response();
    }

    public static class RequestData extends DataInfo {

        public String productId;

        public String deviceId;

        public String name;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // If the reply cannot be parsed, the exception is printed and data remains null,
                // which is the only sign here that parsing failed.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData extends DataInfo {

    }
}
