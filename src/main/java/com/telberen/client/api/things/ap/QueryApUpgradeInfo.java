/*
 * Wraps one SaaS API call that reports an access point's current version and any upgrade available
 * for it. build sends deviceId and apId as Gson JSON through buildSaasApi. The Response from
 * createResponse maps status, version and upgrade details onto ResponseData.
 */
package com.telberen.client.api.things.ap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QueryApUpgradeInfo extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String apId;
    }
    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * A primitive int, so a missing key reads as 0 and cannot be told apart from a real 0.
         */
        public int apStatus;
        public String apVersion;
        /**
         * These upgrade strings stay null when the reply leaves them out.
         */
        public String upgradeVersion;
        public String upgradeUrl;
        public String upgradeDescription;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObjectData) {
            Gson gson = new Gson();
            try{
                // Gson builds a fresh ResponseData from the JSON text, with keys matched to field
                // names exactly.
                this.data = gson.fromJson(jsonObjectData.toString(), ResponseData.class);
            }catch(JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build(){
        return this.buildSaasApi("things.ap.QueryApUpgradeInfo", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
