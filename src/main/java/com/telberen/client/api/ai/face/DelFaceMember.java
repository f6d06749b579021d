/*
 * Sends the ai.face.DelFaceMember call for one member id. build() turns the data made by the
 * constructor into Gson JSON for buildSaasApi, and createResponse() gives the Response that parses
 * the reply.
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DelFaceMember extends SaasApiRequest {

    public DelFaceMember() {
        data = new RequestData();
    }

    public static class RequestData {
        public long memberId;
    }

    public RequestData data;

    @Override
    public boolean build() {
        String ts = "3421";
        // A memberId left unset is still sent, as {"memberId":0}, because a long field cannot be
        // null.
        return buildSaasApi("ai.face.DelFaceMember", new Gson().toJson(this.data), ts);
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
                // If the reply does not fit ResponseData, the exception is printed and data stays
                // null on a fresh Response.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
