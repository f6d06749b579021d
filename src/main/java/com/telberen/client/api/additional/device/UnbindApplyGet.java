/*
 * Request type for the additional.device.UnbindApplyGet API. build sends an apply id through
 * buildSaasApi. The Response maps the reply's data object onto ResponseData, which carries the id,
 * device, timestamps, explain text, status and expiry flag.
 */
package com.telberen.client.api.additional.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class UnbindApplyGet extends SaasApiRequest {
    // Request data structure begin
    public RequestData data;
    
    public UnbindApplyGet() {
        data = new RequestData();
    }
    
    public static class RequestData {
        /**
         * Always serialized, even when zero: an unset id sends {"data":{"applyId":0}}.
         */
        public long applyId;
    }
    // Request data structure end
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("additional.device.UnbindApplyGet", gson.toJson(data), "3421");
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
        /**
         * Keys absent from the reply leave the numeric fields at 0 and isExpired at false, which
         * cannot be told apart from real zero or false values.
         */
        public long applyId;
        public String deviceId;
        public long createTime;
        public long updateTime;
        public String explain;
        public int status;
        public boolean isExpired;
    }
    // Response data structure end
}
