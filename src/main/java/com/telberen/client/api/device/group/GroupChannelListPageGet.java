/*
 * Requests one page of the channels in a device group. The caller fills data, and build serializes
 * it with Gson and passes the JSON to buildSaasApi under the method name
 * device.group.GroupChannelListPageGet. createResponse supplies the Response, whose parseData maps
 * the reply onto ResponseData.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 群组内通道列表分页查询
 * 
 */
public class GroupChannelListPageGet extends SaasApiRequest {

    public RequestData    data = new RequestData();

    @Override
    public boolean build() {
        // The JSON is taken as a string at this point, so changes made to data after build returns
        // are not sent unless build is called again.
        return buildSaasApi("device.group.GroupChannelListPageGet", new Gson().toJson(data),
                "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        
        public long bindId;
        /**
         * Both fields are primitives, so Gson always writes them; if neither is set, the body is
         * {"bindId":0,"limit":0}.
         */
        public int  limit;
        
    }
    public static class ResponseData {
        
        public java.util.List<ListElement> list = new java.util.ArrayList<ListElement>();
        
        public static class ListElement {
    
            public long   bindId;
            public String deviceId;
            public long   groupId;
            public String groupName;
            public int    type;
            public String targetId;
    
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // If Gson throws a JsonParseException, such as one caused by text that is not a
                // number in groupId, the trace is printed and data stays null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
