/*
 * Request type for the additional.device.DeviceUsageAdd API. build serializes the public data
 * fields with Gson and hands them to buildSaasApi. createResponse yields a Response whose
 * parseData maps the reply's data object onto ResponseData.
 */
package com.telberen.client.api.additional.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class DeviceUsageAdd extends SaasApiRequest {
    // Request data structure begin
    public RequestData data;
    
    public DeviceUsageAdd() {
        data = new RequestData();
    }
    
    public static class RequestData {
        public String deviceId;
        public String usage;
        public String type;
        public String productId;
    }
    // Request data structure end
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Gson omits null fields by default, so only the fields that were set are sent; setting
        // only deviceId "d1" gives the body {"data":{"deviceId":"d1"}}. "54794" is sent as
        // x-pcs-apiver.
        return buildSaasApi("additional.device.DeviceUsageAdd", gson.toJson(data), "54794");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    // Response data structure begin
    public static class ResponseData {
        public int _nouse;
    }
    // Response data structure end
}
