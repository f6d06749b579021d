/*
 * Sends the vip.info.SetStrategyRights call for one channel and device with a rights type and
 * code, and parses a single isExist value. build() serializes data at call time, so the fields
 * must be set first. parseData() on the Response from createResponse() fills data. The third
 * buildSaasApi argument matches GetVipVasRights.
 */
package com.telberen.client.api.vip.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetStrategyRights extends SaasApiRequest {
    public SetStrategyRights.RequestData data = new SetStrategyRights.RequestData();

    public boolean build() {
        return this.buildSaasApi("vip.info.SetStrategyRights", (new Gson()).toJson(this.data), "113486");
    }

    public TelberenResponse createResponse() {
        return new SetStrategyRights.Response();
    }

    public static class ResponseData {
        /**
         * Kept as text; the reply value is not turned into a boolean.
         */
        public String isExist;
    }

    public static class RequestData {
        /**
         * Null fields are left out of the JSON body.
         */
        public String channelId;
        public String deviceCode;
        public String rightsType;
        public String rightsCode;
    }

    public static class Response extends SaasApiResponse {
        public SetStrategyRights.ResponseData data;

        public void parseData(JSONObject responseDataJSON) {
            Gson gson = new Gson();

            try {
                this.data = gson.fromJson(responseDataJSON.toString(), SetStrategyRights.ResponseData.class);
            } catch (JsonParseException e) {
                // A parse error only prints, so data stays null.
                e.printStackTrace();
            }

        }
    }
}
