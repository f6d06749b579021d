/*
 * Reads a device's anti-flicker options. Only deviceId is sent. build() serialises data and calls
 * buildSaasApi as transfer.device.AntiflickerQuery with 98084, the same third argument as
 * AntiflickerConfig. The Response reads brightness, frequency and shutterSpeed into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AntiflickerQuery extends SaasApiRequest {

    public static class RequestData {
        public final String url = "/device/antiflicker/query";

        //设备ID
        public String deviceId;
    }

    public RequestData data = new RequestData();

    /**
     * Same fields as AntiflickerConfig's content, so a queried result maps onto a config request
     * field by field.
     */
    public static class ResponseData {
        //on
        public String brightness;
        //auto,50hz,60hz
        public String frequency;
        //fast，slow
        public String shutterSpeed;
    }

    public static class Response extends SaasApiResponse {

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                // Absent fields stay null, and a parse error leaves data itself null.
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public boolean build() {
        String dataVal = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AntiflickerQuery", dataVal, "98084");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
