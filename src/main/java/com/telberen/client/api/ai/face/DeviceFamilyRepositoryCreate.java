/*
 * Sends ai.face.DeviceFamilyRepositoryCreate with a channelId, deviceId, name and token, and reads
 * back a member id. The constructor allocates data, and build() serializes it with Gson for
 * buildSaasApi. The Response from createResponse() maps the reply onto ResponseData.
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceFamilyRepositoryCreate extends SaasApiRequest {

    public DeviceFamilyRepositoryCreate() {
        data = new RequestData();
    }

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String name;
        public String token;
    }

    public RequestData data;

    @Override
    public boolean build() {
        String ts = "3421";
        return buildSaasApi("ai.face.DeviceFamilyRepositoryCreate", new Gson().toJson(this.data), ts);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Stays 0 if the reply has no memberId key, so a returned 0 cannot be told apart from a
         * missing value.
         */
        public long memberId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A failed parse leaves data null on a new Response, and reading data.memberId
                // then throws NullPointerException.
                e.printStackTrace();
            }
        }
    }
}
