/*
 * Fetches, through ai.face.DeviceFamilyGetDeviceFaceMember, the members tied to one channelId and
 * deviceId. The request mirrors DeviceFamilyGetAllFaceMember, but each returned element carries
 * only memberId, downloadUrl and name. build() serializes data with Gson for buildSaasApi, and the
 * Response from createResponse() parses the reply.
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceFamilyGetDeviceFaceMember extends SaasApiRequest {

    public DeviceFamilyGetDeviceFaceMember() {
        data = new RequestData();
    }

    public static class RequestData {
        public String channelId;
        public String deviceId;
    }

    public RequestData data;

    @Override
    public boolean build() {
        String ts = "3421";
        return buildSaasApi("ai.face.DeviceFamilyGetDeviceFaceMember", new Gson().toJson(this.data), ts);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public static class MemberListElement {
            /**
             * Read as a long, so an element without a memberId key leaves it at 0.
             */
            public long memberId;
            public String downloadUrl;
            public String name;
        }

        public List<MemberListElement> memberList = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Gson ignores JSON keys that match no ResponseData field rather than failing the
                // parse.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
