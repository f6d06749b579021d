/*
 * Sends ai.face.ModifyFaceMember to set a new name for a member id. Callers fill data and build()
 * serializes it with Gson for buildSaasApi. createResponse() supplies the Response that parses the
 * reply.
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ModifyFaceMember extends SaasApiRequest {

    public ModifyFaceMember() {
        data = new RequestData();
    }

    public static class RequestData {
        public long memberId;
        public String name;
    }

    public RequestData data;

    @Override
    public boolean build() {
        String ts = "3421";
        // For memberId 7 and name "x" the body is {"memberId":7,"name":"x"}; with a null name only
        // {"memberId":7} is sent.
        return buildSaasApi("ai.face.ModifyFaceMember", new Gson().toJson(this.data), ts);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public int _nouse;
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
