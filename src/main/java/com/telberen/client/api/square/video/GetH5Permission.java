/*
 * Asks the service for an H5 permission value for the given access key. build() serializes data to
 * JSON for buildSaasApi, and the Response from createResponse maps the reply into ResponseData.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetH5Permission extends SaasApiRequest {
    @Override
    public TelberenResponse createResponse() {
        return new GetH5Permission.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            // Gson cannot read an org.json JSONObject, so the object is written out as JSON text
            // and parsed again. A JsonParseException is only printed, which leaves data null on a
            // fresh Response.
            try {
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int h5Permission;
    }

    @Override
    public boolean build() {
        return this.buildSaasApi(
                "square.video.GetH5Permission",
                new Gson().toJson(this.data), "3421");
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        public String accessKey;
    }
}
