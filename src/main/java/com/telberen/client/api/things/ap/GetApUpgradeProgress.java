/*
 * Wraps one SaaS API call that polls the upgrade state of one access point on a device. build
 * sends deviceId and apId as Gson JSON through buildSaasApi. The Response from createResponse maps
 * status, percent and version onto ResponseData.
 */
package com.telberen.client.api.things.ap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetApUpgradeProgress extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String apId;
    }
    public RequestData data = new RequestData();

    public static class ResponseData {
        public String status;
        /**
         * Held as a String, so callers must parse it themselves. Gson also accepts a JSON number
         * here, so a reply of 42 becomes "42".
         */
        public String percent;
        public String version;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObjectData) {
            Gson gson = new Gson();
            try{
                this.data = gson.fromJson(jsonObjectData.toString(), ResponseData.class);
            }catch(JsonParseException e){
                // A malformed reply leaves data null, so a poll loop must not read status from it
                // without checking.
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build(){
        // Called again for each poll, since nothing here keeps or compares earlier progress.
        return this.buildSaasApi("things.ap.GetApUpgradeProgress", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
