/*
 * Requests share data for one video through the sight.video.UserVideoShare operation. build
 * serializes param and resourceId with Gson and passes them with the operation name to
 * buildSaasApi. The Response from createResponse reads only an imgUrl from the reply.
 */
package com.telberen.client.api.sight.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserVideoShare extends SaasApiRequest {

    public RequestData data;

    public UserVideoShare() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // param is omitted while null, so resourceId 3 alone gives {"resourceId":3}.
        return buildSaasApi("sight.video.UserVideoShare", new Gson().toJson(data), "20887");

    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData        data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson g = new Gson();
            try {
                // A JsonParseException is printed and leaves data unassigned.
                data = g.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String imgUrl;
    }

    public static class RequestData {
        public String param;
        public long resourceId;
    }

}
