/*
 * Sends a single fid as the user.face.DeleteFamilyFace call and parses a reply holding only the
 * _nouse int.
 */
package com.telberen.client.api.user.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteFamilyFace extends SaasApiRequest {
    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }
        }
    } // class Response end

    public static class RequestData {
        /**
         * Must be set before build(). If it is left null, Gson omits it and the body is {}, so no
         * fid is sent.
         */
        public String fid;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Each call serializes data afresh, so changing fid and calling build() again produces a
        // new body.
        return buildSaasApi(
                "user.face.DeleteFamilyFace",
                new Gson().toJson(data),
                "3421"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
