/*
 * Sends a search-light work-mode choice to a device as chan, sn and an index string. The index has
 * the same String type as the index entries that SearchLightWorkModeGet returns. build()
 * serializes the request with Gson for buildSaasApi, and the reply is bound into a ResponseData
 * that declares one int.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SearchLightWorkModeSet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SearchLightWorkModeSet", new Gson().toJson(this.data), "3421");
    }

    public static class RequestData {
        public final String url = "/device/searchlight/mode/config";
        public String deviceId;
        public Content  content = new Content();

        public static class Content {
            public String chan;
            public String sn;
            /**
             * Any of chan, sn or index left null is dropped from the JSON, since Gson skips null
             * fields by default, so the request then carries no such key at all.
             */
            public String index;
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * This int is 0 unless the reply has a key of the same name.
         */
        public int  _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // Mismatched reply JSON raises JsonParseException, which is printed here, leaving
                // data null.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
