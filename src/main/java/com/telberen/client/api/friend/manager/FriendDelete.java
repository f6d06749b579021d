/*
 * Builds a friend.manager.FriendDelete call that names the friend by a numeric userId, and parses
 * the reply through the Response from createResponse. build serializes data at the moment it runs,
 * so data must be filled in first.
 */
package com.telberen.client.api.friend.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class FriendDelete extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("friend.manager.FriendDelete", new Gson().toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        /**
         * A primitive long is always serialized, so leaving it unset sends {"userId":0} instead of
         * omitting the key.
         */
        public long userId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Gson skips reply keys that have no matching field, so here only an _nouse value
                // of the wrong type can make this parse fail.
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
