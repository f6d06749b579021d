/*
 * Queries a device's search-light condition for one channel and sn, returning a single mode
 * string. The caller fills deviceId and the pre-built content, build() serializes them with Gson
 * for buildSaasApi, and the Response from createResponse() binds the reply in parseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SearchLightConditionGet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // With deviceId "d1" and chan "0" set and sn left null, the payload is
        // {"url":"/device/searchlight/condition/query","deviceId":"d1","content":{"chan":"0"}},
        // because Gson drops null fields.
        return buildSaasApi("transfer.device.SearchLightConditionGet", new Gson().toJson(this.data), "3421");
    }

    public static class RequestData {
        public final String url = "/device/searchlight/condition/query";
        public String deviceId;
        /**
         * Content is created with the request, so callers can assign data.content.chan and sn
         * directly without allocating it first.
         */
        public Content  content = new Content();

        public static class Content {
            public String chan;
            public String sn;
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String mode;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // Gson ignores reply keys that ResponseData does not declare, and mode stays null
                // if the reply has no "mode" key.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
