/*
 * Queries the smdV1 detection sensitivity of a device channel and passes "17351" as the third
 * argument to buildSaasApi. The reply is bound into two parts: senRange.human, a list of strings,
 * and sensitivity.human, a single string. The code does not check that the single value appears in
 * the list.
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

public class SmdDetectionGet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SmdDetectionGet", new Gson().toJson(this.data), "17351");
    }

    public static class RequestData {
        public final String url = "/device/smdV1/detection/query";
        public String deviceId;
        public Content  content = new Content();


        public static class Content {
            public int chan;
            /**
             * The request's sensitivity is a list of strings, unlike the reply's object form. It
             * starts empty, so "sensitivity":[] is sent unless entries are added.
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
         * Both nested objects come from initializers, so a reply missing senRange or sensitivity
         * leaves empty objects here, not null.
         */
        public  SenRange senRange = new SenRange();
        public Sensitivity sensitivity = new Sensitivity();

        public static class SenRange {
            public List<String> human = new ArrayList<>();
        }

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
                // A JsonParseException leaves data null and prints the trace.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
