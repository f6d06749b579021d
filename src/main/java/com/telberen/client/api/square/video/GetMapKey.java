/*
 * Reads the video square's map key and map switch setting, both as strings. Nothing needs filling
 * in: build() serializes the placeholder RequestData for buildSaasApi under
 * square.video.GetMapKey. Response.parseData maps the reply into ResponseData and only prints a
 * reply Gson cannot parse.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetMapKey extends SaasApiRequest {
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
        public String videoSquareMapKey;
        public String videoSquareMapSwitch;
    }

    @Override
    public boolean build() {
        return this.buildSaasApi(
                "square.video.GetMapKey",
                new Gson().toJson(this.data), "3421");
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Unless a caller sets it, this stays 0 and the body is {"_nouse":0}.
         */
        public int _nouse;
    }
}
