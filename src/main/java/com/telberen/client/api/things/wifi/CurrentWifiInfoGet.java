/*
 * Fetches Wi-Fi details for the listed channels of a device. build serializes deviceId and the
 * channel numbers with Gson and passes them to buildSaasApi, and the Response maps the reply's
 * wifiInfo array into a list of elements carrying SSID, BSSID, signal, type and link state.
 */
package com.telberen.client.api.things.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CurrentWifiInfoGet extends SaasApiRequest {
    public RequestData data = new RequestData();
    
    public static class ResponseData {
        public  static class WifiInfoElement {
            public String channel;
            /**
             * Reply keys are matched to field names with exact case, so only "SSID" fills this
             * field and "ssid" would not; the same holds for BSSID.
             */
            public String SSID;
            public String channelId;
            public String sigStrength;
            /**
             * intensity and linkEnable are primitives, so a missing key reads as 0 or false, while
             * the missing String fields stay null.
             */
            public int intensity;
            public String wifiType;
            public boolean linkEnable;
            public String BSSID;
            public String isRepeater;
            public String alias;
        }
        public List<WifiInfoElement> wifiInfo = new ArrayList<WifiInfoElement>();
    }
    
    public static class RequestData {
        public String deviceId;
        /**
         * Serialized as a JSON array of numbers; left empty it sends "channels":[].
         */
        public List<Integer> channels = new ArrayList<Integer>();
    }
    
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jsonObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public boolean build() {
        return buildSaasApi("things.wifi.CurrentWifiInfoGet", new Gson().toJson(data), "140852");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
