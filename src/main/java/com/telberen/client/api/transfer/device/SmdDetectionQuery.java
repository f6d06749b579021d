/*
 * Queries smd detection sensitivity through the /device/smd path, with "3421" passed to
 * buildSaasApi. The request has the same shape as SmdDetectionGet, but the reply here has only
 * sensitivity.human and no senRange list. build() serializes with Gson, and the Response from
 * createResponse() binds the reply.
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

public class SmdDetectionQuery extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SmdDetectionQuery", new Gson().toJson(this.data), "3421");
    }

    public static class RequestData {
        public final String url = "/device/smd/detection/query";
        public String deviceId;
        public Content  content = new Content();


        public static class Content {
            public int chan;
            /**
             * The list starts empty and is sent as "sensitivity":[] unless entries are added,
             * while chan is always written, as 0 if unset.
             */
            public List<String>  sensitivity = new ArrayList<>();

        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Pre-built by its initializer, so a reply without "sensitivity" yields an empty object
         * whose human is null, not a null field.
         */
        public Sensitivity sensitivity = new Sensitivity();

        public static class Sensitivity {
            public String human;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // Reply mismatches raise JsonParseException, which is printed here, leaving data
                // null.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
