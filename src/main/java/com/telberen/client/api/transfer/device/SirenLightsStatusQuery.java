/*
 * Queries the siren and light status of a device, sending the client's local time as a string.
 * build() serializes the request with Gson for buildSaasApi. The Response binds the reply into
 * searchLight, whiteLight and clientLocalTime strings plus an int time.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SirenLightsStatusQuery extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SirenLightsStatusQuery", new Gson().toJson(this.data), "3421");
    }

    public static class RequestData {
        public final String url = "/device/siren/query";
        public String deviceId;
        public Content  content = new Content();

        public static class Content {
            /**
             * The value is sent as the caller set it, with no formatting here; if it is left null,
             * content is serialized as an empty object {}.
             */
            public String clientLocalTime;
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String searchLight;
        /**
         * The reply's time is bound as an int. A value that cannot be read as an integer makes
         * Gson throw JsonSyntaxException, and if the key is absent the field stays 0.
         */
        public int time;
        public String whiteLight;
        public String clientLocalTime;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson g = new Gson();
            try {
                // The JsonParseException catch also covers JsonSyntaxException, so a bad time
                // value leaves data null.
                data = g.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

        }
    }
}
