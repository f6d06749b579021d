/*
 * Queries a device's search-light work modes for one channel and sn. build() serializes the
 * request with Gson for buildSaasApi. The Response from createResponse() binds the reply into a
 * list of mode/index pairs plus a separate top-level index string.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchLightWorkModeGet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SearchLightWorkModeGet", new Gson().toJson(this.data), "3421");
    }

    public static class RequestData {
        public final String url = "/device/searchlight/mode/query";
        public String deviceId;
        /**
         * Content is allocated up front, so setting chan and sn needs no null check; any field
         * left null is omitted from the JSON.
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
        /**
         * Each entry pairs a mode string with an index string. The code does not link the
         * top-level index below to any entry, so any matching is left to the caller.
         */
        public List<ValuesElement> values = new ArrayList<>();
        public String index;

        public static class ValuesElement {
            public String mode;
            public String index;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // A missing "values" key keeps the empty list from the initializer; a parse
                // failure leaves data null and only prints the trace.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
