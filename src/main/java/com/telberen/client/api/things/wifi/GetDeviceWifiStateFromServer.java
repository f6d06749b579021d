/*
 * Reads the Wi-Fi state of a device as the server reports it, given only a deviceId. build sends
 * the Gson JSON through buildSaasApi, and the Response fills a flat ResponseData.
 */
package com.telberen.client.api.things.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDeviceWifiStateFromServer extends SaasApiRequest {
    public RequestData data = new RequestData();
    
    public static class ResponseData {
        public String sigStrength;
        public String SSID;
        /**
         * Here intensity is a String, so it is null when absent, whereas linkEnable is a primitive
         * boolean and reads as false when the reply omits it.
         */
        public String intensity;
        public boolean linkEnable;
    }
    
    public static class RequestData {
        public String deviceId;
    }
    
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jsonObj) {
            Gson gson = new Gson();
            try {
                // Any JsonParseException is printed and leaves data null.
                data = gson.fromJson(jsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public boolean build() {
        return buildSaasApi("things.wifi.GetDeviceWifiStateFromServer", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
