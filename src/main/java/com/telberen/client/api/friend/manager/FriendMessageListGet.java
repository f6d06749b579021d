/*
 * Fetches friend messages through friend.manager.FriendMessageListGet by sending a msgId and a
 * count, and parses messageList entries that hold a user id, nickname, icon, time and an int
 * status. The request body is fixed from data at build time, and Response.parseData later turns
 * the reply JSON into ResponseData.
 */
package com.telberen.client.api.friend.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FriendMessageListGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("friend.manager.FriendMessageListGet", new Gson().toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        /**
         * Both fields are primitives, so an untouched request sends {"msgId":0,"count":0}.
         */
        public long msgId;
        public int count;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // If the reply lacks messageList, the list from the field initializer stays empty.
                // If parsing throws, data is null and nothing is rethrown.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData{
        public List<MessageListElement> messageList = new ArrayList();

        public static class MessageListElement{
            public long msgId;
            public long userId;
            public long time;
            public String nickname;
            public String userIcon;
            public int status;
        }
    }
}
