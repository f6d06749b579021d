/*
 * Sends ai.face.UserPermissionGet, which takes no real parameters, and reads a single result
 * string from the reply. build() serializes data with Gson for buildSaasApi. The Response from
 * createResponse() maps the reply onto ResponseData.
 */
package com.telberen.client.api.ai.face;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserPermissionGet extends SaasApiRequest {

    public UserPermissionGet() {
        data = new RequestData();
    }

    public static class RequestData {
        public int _nouse;
    }

    public RequestData data;

    @Override
    public boolean build() {
        String ts = "3421";
        return buildSaasApi("ai.face.UserPermissionGet", new Gson().toJson(this.data), ts);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Taken as a String, so a JSON number or boolean arrives as its text, for example true as
         * "true"; a missing key leaves it null.
         */
        public String result;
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
