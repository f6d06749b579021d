/*
 * Wraps the share.device.GetQRCodeInfo call, which sends one code and returns the deviceId,
 * productId, channelId, functions and nickname for it. build serializes data at call time for
 * buildSaasApi, and the Response from createResponse parses the reply's data object.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetQRCodeInfo extends SaasApiRequest {

    public GetQRCodeInfo() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // With code left null the request text is {}.
        return buildSaasApi("share.device.GetQRCodeInfo", new Gson().toJson(data), "3421");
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
                // A parse error is only printed, so data stays null and callers must check it.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String deviceId;
        public String nickname;
        public String productId;
        public String channelId;
        public String functions;
    }

    public static class RequestData {
        public String code;
    }
}
