/*
 * Reads a device's siren-time options and a current index. The request needs only deviceId and has
 * no content object. The reply is bound into a list of time/index pairs plus a top-level index
 * string. build() passes the Gson JSON to buildSaasApi.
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

public class SirenTimeGet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SirenTimeGet", new Gson().toJson(this.data), "3421");
    }

    public static class RequestData {
        public final String url = "/device/siren/time/query";
        /**
         * With deviceId "d1", the whole payload is
         * {"url":"/device/siren/time/query","deviceId":"d1"}, since RequestData has no other
         * fields.
         */
        public String deviceId;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Each entry pairs a time string with an index string; the code does not tie the top-level
         * index to any entry. A reply without "values" leaves this list empty.
         */
        public List<ValuesElement> values = new ArrayList<>();
        public String index;

        public static class ValuesElement {
            public String time;
            public String index;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // On a JsonParseException the trace is printed and data remains null for this
                // Response.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
