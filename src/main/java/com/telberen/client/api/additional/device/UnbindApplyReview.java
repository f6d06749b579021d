/*
 * Request type for the additional.device.UnbindApplyReview API. build sends a device id and an
 * action string through buildSaasApi. The Response maps the reply's data object onto a
 * ResponseData that holds a single int field.
 */
package com.telberen.client.api.additional.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class UnbindApplyReview extends SaasApiRequest {
    // Request data structure begin
    public RequestData data;
    
    public UnbindApplyReview() {
        data = new RequestData();
    }
    
    public static class RequestData {
        public String deviceId;
        public String action;
    }
    // Request data structure end
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Gson leaves null fields out, so with only deviceId "d1" set the body is
        // {"data":{"deviceId":"d1"}} and no action is sent.
        return buildSaasApi("additional.device.UnbindApplyReview", gson.toJson(data), "3421");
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
                // A malformed data object is printed and leaves data null.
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
