/*
 * Request type for the additional.device.DeviceUsageList API. build sends the Gson form of data
 * through buildSaasApi. The Response maps the reply's data object onto ResponseData, which holds a
 * list of usage entries with name, icon and usage strings.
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
public class DeviceUsageList extends SaasApiRequest {
    // Request data structure begin
    public RequestData data;
    
    public DeviceUsageList() {
        data = new RequestData();
    }
    
    public static class RequestData {
        public int _nouse;
    }
    // Request data structure end
    
    @Override
    public boolean build() {
        Gson gson = new Gson();
        // RequestData has a single int field, so with no changes the body is
        // {"data":{"_nouse":0}}; "58700" is sent as x-pcs-apiver.
        return buildSaasApi("additional.device.DeviceUsageList", gson.toJson(data), "58700");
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
                // A malformed data object is printed and leaves data null, so callers must check
                // data before reading usageList.
                e.printStackTrace();
            }
        }
    }

    // Response data structure begin
    public static class ResponseData {
        public List<UsageListElement> usageList;
        
        /**
         * Gson builds ResponseData through this constructor, so when usageList is absent from the
         * reply the list is empty instead of null.
         */
        public ResponseData() {
            usageList = new ArrayList<UsageListElement>();
        }
        
        public static class UsageListElement {
            public String name;
            public String icon;
            public String usage;
        }
    }
    // Response data structure end
}
