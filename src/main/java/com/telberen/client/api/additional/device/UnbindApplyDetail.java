/*
 * Request type for the additional.device.UnbindApplyDetail API. build sends an apply id through
 * buildSaasApi. The Response maps the reply's data object onto ResponseData, which carries the
 * same device, applicant and picture strings that UnbindApplyAdd sends.
 */
package com.telberen.client.api.additional.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class UnbindApplyDetail extends SaasApiRequest {
    // Request data structure begin
    public RequestData data;
    
    public UnbindApplyDetail() {
        data = new RequestData();
    }
    
    public static class RequestData {
        /**
         * A primitive long is always serialized, so an unset id still sends
         * {"data":{"applyId":0}}.
         */
        public long applyId;
    }
    // Request data structure end
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("additional.device.UnbindApplyDetail", gson.toJson(data), "3421");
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
                // On a parse error data stays null; keys missing from the reply leave the matching
                // strings null.
                e.printStackTrace();
            }
        }
    }

    // Response data structure begin
    public static class ResponseData {
        public String deviceId;
        public String applicant;
        public String phoneNum;
        public String devicePic;
        public String gesturePic;
        public String signPic;
    }
    // Response data structure end
}
