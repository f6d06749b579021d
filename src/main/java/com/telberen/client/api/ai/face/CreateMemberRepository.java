/*
 * Sends the ai.face.CreateMemberRepository call and reads back a member id. Callers fill data,
 * which the constructor allocates, and build() serializes it with Gson for buildSaasApi.
 * createResponse() supplies the Response, whose parseData() maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CreateMemberRepository extends SaasApiRequest {

    public CreateMemberRepository() {
        data = new RequestData();
    }

    public static class RequestData {
        public String name;
        public int repositoryType;
        public String token;
    }

    public RequestData data;

    @Override
    public boolean build() {
        String ts = "3421";
        // Gson omits null fields, so an unset name or token is left out of the body, while
        // repositoryType is sent as 0 if it is never set.
        return buildSaasApi("ai.face.CreateMemberRepository", new Gson().toJson(this.data), ts);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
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
                e.printStackTrace();
            }
        }
    }
}
