/*
 * Sends a type string to game.rotateTable.ObtainDrawTimes and reads back leftDrawTimes. build
 * serializes data for buildSaasApi with "3421", and the Response from createResponse parses the
 * reply.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ObtainDrawTimes extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("game.rotateTable.ObtainDrawTimes", new Gson().toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        /**
         * Gson drops a null type, so the body is {} until type is set.
         */
        public String type;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // If the reply has no leftDrawTimes key, the field stays 0. A parse error is
                // printed and leaves data null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData{
        public long leftDrawTimes;
    }
}
