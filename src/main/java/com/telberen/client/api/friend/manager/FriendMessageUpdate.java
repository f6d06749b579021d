/*
 * Applies an action string to one friend message through friend.manager.FriendMessageUpdate. build
 * serializes data for buildSaasApi, and the Response from createResponse maps a reply that
 * declares only _nouse.
 */
package com.telberen.client.api.friend.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class FriendMessageUpdate extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("friend.manager.FriendMessageUpdate", new Gson().toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        public long msgId;
        /**
         * Gson drops a null action, so with only msgId set to 5 the body is {"msgId":5}.
         */
        public String action;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Errors are printed instead of rethrown, which leaves data null.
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
