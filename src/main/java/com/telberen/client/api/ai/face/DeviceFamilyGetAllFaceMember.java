/*
 * Fetches the member list for a channelId and deviceId through
 * ai.face.DeviceFamilyGetAllFaceMember. build() serializes the two ids with Gson for buildSaasApi.
 * The Response from createResponse() maps the reply onto ResponseData, whose memberList holds one
 * element per returned member.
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

public class DeviceFamilyGetAllFaceMember extends SaasApiRequest {

    public DeviceFamilyGetAllFaceMember() {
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
        return buildSaasApi("ai.face.DeviceFamilyGetAllFaceMember", new Gson().toJson(this.data), ts);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public static class MemberListElement {
            public long memberId;
            public String downloadUrl;
            public String name;
            /**
             * Declared as a String, so Gson stores a JSON true here as the text "true" rather than
             * as a boolean.
             */
            public String isSelected;
        }

        /**
         * Starts empty, so a reply without a memberList key yields an empty list rather than null.
         */
        public List<MemberListElement> memberList = new ArrayList<>();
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
