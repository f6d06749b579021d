/*
 * Deletes one friend message by msgId through friend.manager.FriendMessageDelete. build serializes
 * the data field into the JSON passed to buildSaasApi with "3421", and the Response from
 * createResponse parses a reply whose ResponseData declares only _nouse.
 */
package com.telberen.client.api.friend.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class FriendMessageDelete extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("friend.manager.FriendMessageDelete", new Gson().toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        /**
         * Left unset, this serializes as {"msgId":0}, because Gson never omits primitives.
         */
        public long msgId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A failed parse is only printed to standard error, and data is left null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData{
        public int _nouse;
    }
}
