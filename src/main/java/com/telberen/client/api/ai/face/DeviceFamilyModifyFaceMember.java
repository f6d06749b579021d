/*
 * Sends ai.face.DeviceFamilyModifyFaceMember to change a member's name within a channelId and
 * deviceId. Callers set the four data fields and build() serializes them with Gson for
 * buildSaasApi. createResponse() supplies the Response that parses the reply.
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceFamilyModifyFaceMember extends SaasApiRequest {

    public DeviceFamilyModifyFaceMember() {
        data = new RequestData();
    }

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public long memberId;
        public String name;
    }

    public RequestData data;

    @Override
    public boolean build() {
        String ts = "3421";
        // An empty name string is sent as "", unlike a null name, which Gson leaves out entirely.
        return buildSaasApi("ai.face.DeviceFamilyModifyFaceMember", new Gson().toJson(this.data), ts);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * This is the only field mapped from the reply, so any other keys the reply carries are
         * dropped during parsing.
         */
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
