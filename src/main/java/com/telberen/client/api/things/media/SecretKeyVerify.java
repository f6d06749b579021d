/*
 * Checks a secret key for a device and reads back an accessToken, an expires value and a valid
 * flag. build serializes deviceId and secretKey with Gson for buildSaasApi. SecretKeyAdd and
 * SecretKeyDelete both take an accessToken String, the same type this reply returns.
 */
package com.telberen.client.api.things.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SecretKeyVerify extends SaasApiRequest {
    
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.media.SecretKeyVerify", new Gson().toJson(data),"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        
        public String deviceId;
        
        public String secretKey;
    }
    
    public static class ResponseData{
        
        public String accessToken;
        
        /**
         * expires and valid are primitives, so a reply missing them reads as 0 and false; a false
         * valid cannot be told apart from an absent key.
         */
        public int expires;
        
        public boolean valid;
    }
    
    public static class Response extends SaasApiResponse{
        
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObject) {
            Gson gson = new Gson();
            try {
                // A malformed payload is only printed, and data remains null.
                data = gson.fromJson(dataObject.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
