/*
 * Sends a device's alarm settings to the service in the same nested shape that AlarmEnableGet
 * reads back. build turns the whole data tree into JSON with Gson and passes it, the fixed method
 * name and a fixed third string to buildSaasApi, returning that call's boolean. Response.parseData
 * maps the reply into a ResponseData that holds only _nouse.
 */
package com.telberen.client.api.things.easy4ipdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AlarmEnableSet extends SaasApiRequest {
    
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.easy4ipdevice.AlarmEnableSet", new Gson().toJson(data),"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        
        public String deviceId;

        public String devicename;
        
        /**
         * Empty lists serialize as [] rather than being dropped, so an untouched request still
         * sends the alarmtype and channels keys. Null strings such as devicename are left out
         * instead.
         */
        public List<String> alarmtype = new ArrayList<>();
        
        public List<ChannelsElement> channels = new ArrayList<>();
        
        public static class ChannelsElement{
            
            /**
             * This is a primitive, so it is always sent, as 0 when not set.
             */
            public int channelid;
            
            public List<ChannelalarmtypeElement> channelalarmtype = new ArrayList<>();
            
            public static class ChannelalarmtypeElement{
                
                public String type;
                
                public String subtype;
            }
        }
    }
    
    public static class ResponseData{
        
        /**
         * Stays 0 when the reply has no such key.
         */
        public int _nouse;
    }
    
    public static class Response extends SaasApiResponse{
        
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObject) {
            Gson gson = new Gson();
            try {
                // If parsing fails, the stack trace is printed and data stays null.
                data = gson.fromJson(dataObject.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
