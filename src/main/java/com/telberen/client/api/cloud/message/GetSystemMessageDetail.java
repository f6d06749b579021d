/*
 * Fetches the detail of one system message by msgId and decodes it into a single ResponseData with
 * time, url, title, content and imgUrl. build() serialises data with Gson and passes it with the
 * method name and a fingerprint string to buildSaasApi. The Response from createResponse() parses
 * the reply.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetSystemMessageDetail extends SaasApiRequest {

    public static class RequestData {
        /**
         * msgId is a primitive long, so it is always sent, as 0 if never set.
         */
        public long msgId;
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String fingerPrint = "3421";
        Gson gson = new Gson();
        return buildSaasApi("cloud.message.GetSystemMessageDetail", gson.toJson(data), fingerPrint);
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Missing keys leave the string fields null and msgId 0.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On failure data stays null, and the error is only printed.
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public long msgId;
        public String time;
        public String url;
        public String title;
        public String content;
        public String imgUrl;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
