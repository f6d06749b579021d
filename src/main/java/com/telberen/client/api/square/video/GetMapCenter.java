/*
 * Fetches the starting map latitude and longitude, both returned as strings. The request carries
 * no real input: build() serializes the placeholder RequestData and sends it under
 * square.video.GetMapCenter. Response.parseData then maps the reply's matching keys into
 * ResponseData.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetMapCenter extends SaasApiRequest {

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String initialLatitude;
        public String initialLongitude;
    }

    @Override
    public boolean build() {
        return this.buildSaasApi(
                "square.video.GetMapCenter",
                new Gson().toJson(this.data), "3421");
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * No code here assigns it, so unless a caller does, the body sent is {"_nouse":0}.
         */
        public int _nouse;
    }
}
