/*
 * Removes a device's secret key. The request sends deviceId and accessToken as JSON through
 * buildSaasApi, with the same fixed third argument as SecretKeyAdd and SecretKeyVerify. The reply
 * maps to a ResponseData holding only _nouse.
 */
package com.telberen.client.api.things.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SecretKeyDelete extends SaasApiRequest {
    
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.media.SecretKeyDelete", new Gson().toJson(data),"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        
        public String deviceId;
        
        /**
         * Left null, this field is omitted from the JSON, so the request would carry only
         * deviceId.
         */
        public String accessToken;
    }
    
    public static class ResponseData{
        
        public int _nouse;
    }
    
    public static class Response extends SaasApiResponse{
        
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObject) {
            Gson gson = new Gson();
            try {
                // If parsing fails, the trace is printed and data stays null.
                data = gson.fromJson(dataObject.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
