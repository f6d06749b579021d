/*
 * Reads an accessory's open or close state from the open-close-state path. The request carries the
 * accessory and device ids. build serializes it with Gson for buildSaasApi, and the Response from
 * createResponse maps the reply's type key into ResponseData.type.
 */
package com.telberen.client.api.transfer.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DoorsensorStateGet extends SaasApiRequest {

    @Override
    public boolean build() {
        return this.buildSaasApi("transfer.alarmdevice.DoorsensorStateGet", new Gson().toJson(data), "3421");
    }

    public static class RequestData {
        public String accessoryId;
        public String deviceId;

        public final String url = "/device/alarmdevice/open-close-state/";
    }
    public RequestData data  = new RequestData();
    public static class ResponseData {
        /**
         * Gson fills this from the reply's type key; a reply without that key leaves it null.
         */
        public String type;
    }
    public static class Response extends SaasApiResponse {

        @Override
        public void parseData(JSONObject responseData) {
            Gson gson = new Gson();
            try {
                // Parse failures are printed, not rethrown, so data can still be null after
                // parsing.
                data = gson.fromJson(responseData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        public ResponseData data;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
