/*
 * Sends stream details for several device channels in one call. The caller appends ListElement
 * entries to data.list; build serializes the list with Gson and passes it to buildSaasApi. The
 * reply maps to a ResponseData holding only _nouse.
 */
package com.telberen.client.api.things.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpdateStreamInfo extends SaasApiRequest {
    
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.media.UpdateStreamInfo", new Gson().toJson(data),"71749");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        
        /**
         * Starts empty, so building without adding entries sends "list":[].
         */
        public List<ListElement> list = new ArrayList<>();
        
        public static class ListElement{
            
            public String productId;
            
            public String deviceId;
            
            public String channelId;
            
            public String streamId;
            
            /**
             * Each entry's Strings are sent as given; null ones drop out of that entry's JSON
             * object.
             */
            public String digest;
            
            public String windowNum;
        }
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
