/*
 * Sends updated settings for a device channel, including an enable string and a long publicTime,
 * through buildSaasApi under "device.live.UpdatePublicLive" with a code string. parseData() reads
 * back a single page string via Gson.
 */
package com.telberen.client.api.device.live;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdatePublicLive extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.live.UpdatePublicLive", new Gson().toJson(data), "14032");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String shareType;
        public String channelId;
        /**
         * enable is a String, so it is sent as whatever text the caller sets and omitted while
         * null. publicTime below is always sent, as 0 if unset.
         */
        public String enable;
        public String kuaishouCode;
        public long publicTime;
        public String deviceId;
        public String token;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String page;
    }
}
