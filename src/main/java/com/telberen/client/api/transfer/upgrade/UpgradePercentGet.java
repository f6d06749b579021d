/*
 * Reads upgrade progress for a device from "/device/upgrade/process", with only deviceId in the
 * body and no content object. build() serializes data for buildSaasApi. createResponse() returns
 * the Response whose parseData fills percent, status and version.
 */
package com.telberen.client.api.transfer.upgrade;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpgradePercentGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // If deviceId is left null, Gson omits it and the JSON holds only the url.
        return buildSaasApi("transfer.upgrade.UpgradePercentGet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A parse failure prints a stack trace and leaves data null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Keys missing from the reply leave these Strings null.
         */
        public String percent;
        public String status;
        public String version;
    }

    public static class RequestData {
        public final String url = "/device/upgrade/process";
        public String deviceId;
    }
}
