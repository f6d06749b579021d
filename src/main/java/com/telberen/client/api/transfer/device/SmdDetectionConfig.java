/*
 * Sets the smd detection sensitivity of one device channel. content carries an int chan and a
 * nested object with a single human string. build() serializes the request with Gson for
 * buildSaasApi, and createResponse() supplies a Response that binds the reply into a one-int
 * ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SmdDetectionConfig extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SmdDetectionConfig", new Gson().toJson(this.data), "3421");
    }

    public static class RequestData {
        public final String url = "/device/smd/detection/config";
        public String deviceId;
        public Content  content = new Content();

        public static class Content {
            /**
             * Unlike the String chan in the search-light requests, this is an int, so it is
             * written as a JSON number and sent as 0 when not set.
             */
            public int  chan;
            /**
             * The nested object is pre-built, so the payload has the shape
             * "content":{"chan":2,"sensitivity":{"human":"..."}}, and sensitivity becomes {} if
             * human is null.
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
         * Stays 0 unless the reply has a key of the same name.
         */
        public int  _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // Parse errors are printed and swallowed, so data may remain null.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
