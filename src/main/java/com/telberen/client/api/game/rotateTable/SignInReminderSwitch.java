/*
 * Sends a reminderSwitch boolean to game.rotateTable.SignInReminderSwitch and reads reminderSwitch
 * back from the reply. build serializes data, and the Response from createResponse parses the
 * reply.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SignInReminderSwitch extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("game.rotateTable.SignInReminderSwitch", new Gson().toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        /**
         * Primitive booleans are always written, so an untouched request sends
         * {"reminderSwitch":false}.
         */
        public boolean reminderSwitch;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // If the reply lacks reminderSwitch, the field reads false, the same as an
                // explicit false. On a parse error data is null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData{
        public boolean reminderSwitch;
    }
}
