/*
 * Fetches alarm settings for several devices in one call. The caller adds IDs to data.deviceIds
 * before build, which serializes the request with Gson and passes it to buildSaasApi under the
 * fixed method name. Response.parseData maps the reply into a deviceList of per-device entries,
 * each shaped like the single-device reply of AlarmEnableGet.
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

public class GetAlarmEnableList extends SaasApiRequest {
    
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.easy4ipdevice.GetAlarmEnableList", new Gson().toJson(data),"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        
        /**
         * Starts empty, so a request built without adding IDs sends "deviceIds":[] rather than
         * omitting the key.
         */
        public List<String> deviceIds = new ArrayList<>();
    }
    
    public static class ResponseData{
        
        public List<DeviceListElement> deviceList = new ArrayList<>();
        
        public static class DeviceListElement{
            
            /**
             * The key is lower-case deviceid, unlike deviceId in the requests. Gson matches keys
             * exactly, so a reply key spelled deviceId would leave this field null.
             */
            public String deviceid;
            
            public String devicename;
            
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
    }
    
    public static class Response extends SaasApiResponse{
        
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObject) {
            Gson gson = new Gson();
            try {
                // On JsonParseException the trace is printed and data stays null, so a caller
                // reading data.deviceList must check data first.
                data = gson.fromJson(dataObject.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
