/*
 * Requests the alarm settings of one device and maps the reply into typed objects. A caller fills
 * data.deviceId, then build serializes data with Gson and passes it, with the fixed method name,
 * to buildSaasApi. createResponse supplies the Response whose parseData turns the returned JSON
 * object into ResponseData. The nested element classes mirror the reply's per-channel structure,
 * so their field names must match the JSON keys exactly.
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

public class AlarmEnableGet extends SaasApiRequest {
    
    /**
     * Must be filled before build runs, because build reads it at that moment; a deviceId left
     * null is omitted from the JSON under Gson's default settings.
     */
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.easy4ipdevice.AlarmEnableGet", new Gson().toJson(data),"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        
        public String deviceId;
    }
    
    public static class ResponseData{
        
        public String devicename;
        
        /**
         * These lists start empty. When the reply lacks these keys, Gson builds the object through
         * its no-arg constructor, so the list stays empty rather than null.
         */
        public List<String> alarmtype = new ArrayList<>();
        
        public List<ChannelsElement> channels = new ArrayList<>();
        
        public static class ChannelsElement{
            
            public int channelid;
            
            public List<ChannelalarmtypeElement> channelalarmtype = new ArrayList<>();
            
            public static class ChannelalarmtypeElement{
                
                public String type;
                
                public String subtype;
            }
        }
    }
    
    public static class Response extends SaasApiResponse{
        
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObject) {
            Gson gson = new Gson();
            try {
                // Re-serializes the org.json object to text for Gson. A malformed payload throws
                // JsonParseException, which is only printed, and data is then left null.
                data = gson.fromJson(dataObject.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
