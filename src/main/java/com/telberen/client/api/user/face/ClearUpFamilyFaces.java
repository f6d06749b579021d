/*
 * Issues the user.face.ClearUpFamilyFaces call, which takes no caller input. Both data classes
 * hold only the _nouse int, and the reply is parsed just to fill that field.
 */
package com.telberen.client.api.user.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ClearUpFamilyFaces extends SaasApiRequest {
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
         * A primitive int defaults to 0, and Gson writes primitives even when they are zero, so
         * build() sends {"_nouse":0} rather than an empty object.
         */
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "user.face.ClearUpFamilyFaces",
                new Gson().toJson(data),
                "3421"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        // Paired with build() so that the reply is parsed as this class's ResponseData.
        return new Response();
    }
}
