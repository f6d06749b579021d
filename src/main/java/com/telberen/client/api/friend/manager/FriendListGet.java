/*
 * Asks friend.manager.FriendListGet for friend records by sending a list of userId values, and
 * gets back friendList entries holding account, nickname, remark, alias and icon for each user.
 * build serializes data when it is called, and Response.parseData fills data from the reply JSON.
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

public class FriendListGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("friend.manager.FriendListGet", new Gson().toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        /**
         * Starts empty, so a request built without adding ids is sent as {"userId":[]}.
         */
        public List<Long> userId = new ArrayList();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Gson creates ResponseData through its no-argument constructor. A reply with no
                // friendList key therefore still yields an empty list, but an explicit null in the
                // reply sets the field to null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData{
        public List<FriendListElement> friendList = new ArrayList();

        public static class FriendListElement{
            public long userId;
            public String account;
            public String nickname;
            public String remark;
            public String alias;
            public String userIcon;
        }
    }
}
