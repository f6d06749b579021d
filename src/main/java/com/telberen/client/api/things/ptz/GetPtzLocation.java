/*
 * Reads the current pan, tilt and zoom state of a device channel. The caller sets deviceId and
 * channelId, and build sends them as JSON through buildSaasApi. The Response maps the reply onto
 * five numeric fields.
 */
package com.telberen.client.api.things.ptz;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetPtzLocation extends SaasApiRequest {
    public RequestData data = new RequestData();
    
    public static class ResponseData {
        /**
         * All five values are primitive doubles, so a key missing from the reply reads as 0.0,
         * which can't be told apart from a real zero position.
         */
        public double horizontal;
        public double vertical;
        public double zoom;
        public double fov;
        public double focal;
    }
    
    public static class RequestData {
        public String deviceId;
        public String channelId;
    }
    
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jsonObj) {
            Gson gson = new Gson();
            try {
                // A parse failure is only printed, and data stays null.
                data = gson.fromJson(jsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public boolean build() {
        return buildSaasApi("things.ptz.GetPtzLocation", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
