/*
 * Sends share, channel, device, pid and token strings through buildSaasApi under
 * "device.live.DelPublicLive" with a code string. The reply model carries no named data.
 * parseData() still runs Gson over the reply, so a Response's data becomes non-null on any
 * successful parse.
 */
package com.telberen.client.api.device.live;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DelPublicLive extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.live.DelPublicLive", new Gson().toJson(data), "14032");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * All fields are Strings, so any left null are simply omitted from the JSON.
     */
    public static class RequestData {
        public String shareType;
        public String channelId;
        public String kuaishouCode;
        public String pid;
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
        /**
         * Stays 0 unless the reply carries a key of this exact name.
         */
        public int _nouse;
    }
}
