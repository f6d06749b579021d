/*
 * Fetches pairs of group id and group name. build serializes a request with no real content for
 * buildSaasApi under device.group.SynDeviceGroup, and the Response from createResponse maps the
 * reply's groupList.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 
 * 群组同步
 */
public class SynDeviceGroup extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.group.SynDeviceGroup", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        
        /**
         * This is the only field, so the request body is always {"_nouse":0}.
         */
        public int _nouse;
    
    }
    public static class ResponseData {
        
        /**
         * The list is empty by default, so a missing groupList key gives an empty list, while data
         * itself is left null when parsing throws.
         */
        public java.util.List<GroupListElement> groupList = new java.util.ArrayList<GroupListElement>();
        
        public static class GroupListElement {
    
            public long   groupId;
            public String groupName;
    
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
