/*
 * Polls upgrade progress for a device through "/device/access/device/upgrade/process", sending
 * deviceId and content.sn and reading percent, status and version back. build() turns data into
 * JSON for buildSaasApi. The Response from createResponse() fills ResponseData from the reply in
 * parseData.
 */
package com.telberen.client.api.transfer.upgrade;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RemoteUpgradePercentGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson reads data here, so deviceId and content.sn must be assigned first; a null one is
        // dropped from the JSON.
        return buildSaasApi("transfer.upgrade.RemoteUpgradePercentGet", new Gson().toJson(data), "3421");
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
                // If parsing throws JsonParseException, only a stack trace is printed and data
                // stays null on a new Response.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * All three are Strings; Gson turns a JSON number into its text, so a reply with percent
         * 45 gives "45".
         */
        public String percent;
        public String status;
        public String version;
    }

    public static class RequestData {
        public final String url = "/device/access/device/upgrade/process";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            public String sn;
        }

    }
}
