/*
 * Request type for the additional.device.UnbindApplyPrepare API. build sends an almost empty
 * payload through buildSaasApi. The Response maps the reply's data object onto a ResponseData that
 * holds one string, gestureRefPic.
 */
package com.telberen.client.api.additional.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class UnbindApplyPrepare extends SaasApiRequest {
    // Request data structure begin
    public RequestData data;
    
    public UnbindApplyPrepare() {
        data = new RequestData();
    }
    
    public static class RequestData {
        public int _nouse;
    }
    // Request data structure end
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        // RequestData has a single int field, so the body is {"data":{"_nouse":0}} unless that
        // field is changed.
        return buildSaasApi("additional.device.UnbindApplyPrepare", gson.toJson(data), "3421");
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
                // On a parse error data stays null.
                e.printStackTrace();
            }
        }
    }

    // Response data structure begin
    public static class ResponseData {
        /**
         * Null when the reply's data object has no gestureRefPic key.
         */
        public String gestureRefPic;
    }
    // Response data structure end
}
