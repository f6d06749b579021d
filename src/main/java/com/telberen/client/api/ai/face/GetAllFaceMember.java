/*
 * Fetches every member through ai.face.GetAllFaceMember, and each returned element also carries a
 * list of integer repository types. build() serializes data with Gson for buildSaasApi. The
 * Response from createResponse() maps the reply onto ResponseData.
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

public class GetAllFaceMember extends SaasApiRequest {

    public GetAllFaceMember() {
        data = new RequestData();
    }

    public static class RequestData {
        /**
         * The request has no real parameters; with this lone int field the body sent is
         * {"_nouse":0}.
         */
        public int _nouse;
    }

    public RequestData data;

    @Override
    public boolean build() {
        String ts = "3421";
        return buildSaasApi("ai.face.GetAllFaceMember", new Gson().toJson(this.data), ts);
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
             * Gson fills this as a List<Integer>, so a reply value of [1,2] becomes two Integer
             * entries; without the key the list stays empty.
             */
            public List<Integer> repositoryTypeList = new ArrayList<>();
        }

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
