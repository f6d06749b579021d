/*
 * Sends device, channel and sharing strings with a long publicTime, and reads back a page string
 * and an open id string. build() serializes data through buildSaasApi under
 * "device.live.CreatePublicLive" with a code string. parseData() fills ResponseData via Gson.
 */
package com.telberen.client.api.device.live;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CreatePublicLive extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.live.CreatePublicLive", new Gson().toJson(data), "15130");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Always sent, as 0 when never set. The String fields are left out while null.
         */
        public long publicTime;
        public String deviceId;
        public String shareType;
        public String channelId;
        public String kuaishouCode;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Failures are printed and swallowed, so data may stay null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String page;
        public String kuaishouOpenId;
    }
}
