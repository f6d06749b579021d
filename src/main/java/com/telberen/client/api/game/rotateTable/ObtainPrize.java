/*
 * Sends an award id and type, along with userName, contact and address fields, to
 * game.rotateTable.ObtainPrize, and reads back a couponUrl. build serializes data, and the
 * Response from createResponse parses the reply.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ObtainPrize extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("game.rotateTable.ObtainPrize", new Gson().toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        public long id;
        public String type;
        /**
         * Gson leaves out each null string among these, so only the fields that were set reach
         * buildSaasApi next to id.
         */
        public String userName;
        public String contactInfo;
        public String address;
        public String detailAddress;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // couponUrl stays null if the reply omits it or if parsing fails; only a failure
                // prints a stack trace.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData{
        public String couponUrl;
    }
}
