/*
 * Wraps the share.device.GenerateQRCode call, which sends a channelId, functions, deviceId and
 * productId and returns a code with its type and expireTime. build serializes data at call time
 * for buildSaasApi, and createResponse supplies the Response that parses the reply.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GenerateQRCode extends SaasApiRequest {

    public GenerateQRCode() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // Null fields are omitted from the text, so only the values that were set are sent.
        return buildSaasApi("share.device.GenerateQRCode", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response
            extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String type;
        /**
         * A long, so a missing key reads as 0.
         */
        public long expireTime;
        public String code;
    }

    public static class RequestData {
        public String channelId;
        public String functions;
        public String deviceId;
        public String productId;
    }
}
