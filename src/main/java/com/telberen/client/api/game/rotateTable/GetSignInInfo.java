/*
 * Reads sign-in state through game.rotateTable.GetSignInInfo: the signIn, shared, published and
 * reminderSwitch flags plus a weeklyContinuousDay count. build serializes data, which holds only
 * _nouse, and the Response from createResponse parses the reply.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetSignInInfo extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("game.rotateTable.GetSignInInfo", new Gson().toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Missing reply keys leave the primitive fields at false and 0, so an absent flag
                // cannot be told apart from a false one. A parse error leaves data null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData{
        public boolean signIn;
        public boolean shared;
        public boolean published;
        public boolean reminderSwitch;
        public long weeklyContinuousDay;
    }
}
