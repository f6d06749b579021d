/*
 * Sends ai.face.DeviceFamilyRepositoryCreateByOtherDev with a channelId, deviceId, repositoryType
 * and a list of members, each holding a memberId and a name. Callers append MembersElement entries
 * to data.members, then build() serializes the whole tree with Gson for buildSaasApi.
 * createResponse() supplies the Response that parses the reply.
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

public class DeviceFamilyRepositoryCreateByOtherDev extends SaasApiRequest {

    public DeviceFamilyRepositoryCreateByOtherDev() {
        data = new RequestData();
    }

    public static class RequestData {
        public static class MembersElement {
            public long memberId;
            public String name;
        }

        public String channelId;
        public String deviceId;
        /**
         * Declared as a String, so it is sent quoted, for example "2" rather than 2.
         */
        public String repositoryType;
        /**
         * Starts empty, so build() sends "members":[] when no element has been added.
         */
        public List<MembersElement> members = new ArrayList<>();
    }

    public RequestData data;

    @Override
    public boolean build() {
        String ts = "3421";
        return buildSaasApi("ai.face.DeviceFamilyRepositoryCreateByOtherDev", new Gson().toJson(this.data), ts);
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
