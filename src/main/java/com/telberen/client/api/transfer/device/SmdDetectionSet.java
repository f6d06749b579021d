/*
 * Sets smdV1 detection sensitivity for a device channel, passing "17350" as the third argument to
 * buildSaasApi. The request has the same shape as SmdDetectionConfig, an int chan and a
 * sensitivity object with one human string, but it goes to the smdV1 url. The reply is bound into
 * a one-int ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SmdDetectionSet extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SmdDetectionSet", new Gson().toJson(this.data), "17350");
    }

    public static class RequestData {
        public final String url = "/device/smdV1/detection/config";
        public String deviceId;
        public Content  content = new Content();

        public static class Content {
            /**
             * An int, so it is serialized as a JSON number and as 0 when never set.
             */
            public int  chan;
            /**
             * Pre-allocated, so callers can set data.content.sensitivity.human directly; if human
             * is left null the payload carries "sensitivity":{}.
             */
            public Sensitivity sensitivity = new Sensitivity();

            public static class Sensitivity {
                public String human;
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * This int reads 0 unless the reply has a key of the same name.
         */
        public int  _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // A JsonParseException is caught and printed, so callers see only a null data
                // field.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
