/*
 * Claims the free cloud space package through strategy.cloudspace.ObtainFreeStrategy. build()
 * serializes a request holding only _nouse and passes it to buildSaasApi with a fixed code string.
 * The reply is mapped onto a ResponseData that also holds only _nouse.
 */
package com.telberen.client.api.strategy.cloudspace;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ObtainFreeStrategy extends SaasApiRequest {
 
    public RequestData data;
    
    public ObtainFreeStrategy() {
        super();
        data = new RequestData();
    }
	
	@Override
    public boolean build() {
        // Since RequestData has nothing but an int, the body is always {"_nouse":0}.
        return buildSaasApi("strategy.cloudspace.ObtainFreeStrategy", new Gson().toJson(this.data), "71406");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();

            try {
                // A JsonParseException is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }

    }

    public static class ResponseData {
 
            public int _nouse;
    }

    public static class RequestData {
            public int _nouse;
    
    }
}
