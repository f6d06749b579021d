/*
 * Sends a friend.manager.FriendAdd request for one account: build serializes the data field with
 * Gson and passes it to buildSaasApi with the API name and "3421", and createResponse supplies the
 * Response whose parseData reads the reply.
 */
package com.telberen.client.api.friend.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class FriendAdd extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // Gson omits null strings, so an unset account produces the body {}.
        return buildSaasApi("friend.manager.FriendAdd", new Gson().toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        public String account;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On JsonParseException only the stack trace is printed, and data stays null on a
                // fresh Response.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData{
        public int _nouse;
    }
}
