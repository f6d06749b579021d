/*
 * Request type for the additional.device.UnbindApplyPageList API. build sends an apply id and a
 * limit through buildSaasApi. The Response maps the reply's data object onto ResponseData, a list
 * of entries shaped like the UnbindApplyGet result.
 */
package com.telberen.client.api.additional.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class UnbindApplyPageList extends SaasApiRequest {
    // Request data structure begin
    public RequestData data;
    
    public UnbindApplyPageList() {
        data = new RequestData();
    }
    
    public static class RequestData {
        public long applyId;
        /**
         * Both primitives are always sent, so an untouched request sends
         * {"data":{"applyId":0,"limit":0}}; set both before build.
         */
        public int limit;
    }
    // Request data structure end
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("additional.device.UnbindApplyPageList", gson.toJson(data), "3421");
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
                // On a parse error data stays null, so callers must check it before reading
                // applyList.
                e.printStackTrace();
            }
        }
    }

    // Response data structure begin
    public static class ResponseData {
        public List<ApplyListElement> applyList;
        
        public ResponseData() {
            // Gson creates ResponseData through this constructor, so an absent applyList key
            // leaves an empty list instead of null.
            applyList = new ArrayList<ApplyListElement>();
        }
        
        public static class ApplyListElement {
            /**
             * In each entry, missing keys leave numbers at 0, isExpired false and strings null.
             */
            public long applyId;
            public String deviceId;
            public long createTime;
            public long updateTime;
            public String explain;
            public int status;
            public boolean isExpired;
        }
    }
    // Response data structure end
}
