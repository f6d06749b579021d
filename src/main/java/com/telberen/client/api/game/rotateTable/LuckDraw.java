/*
 * Sends an id string to game.rotateTable.LuckDraw and reads back id, type, price, name, areaNum,
 * url and leftDrawTimes. build serializes data, and the Response from createResponse parses the
 * reply.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class LuckDraw extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("game.rotateTable.LuckDraw", new Gson().toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        /**
         * A null id is omitted, so an unset request sends {}.
         */
        public String id;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // A parse failure is printed and data stays null, so leftDrawTimes cannot be read
                // from it.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData{
        public String id;
        public String type;
        public int price;
        public String name;
        public int areaNum;
        public String url;
        public long leftDrawTimes;
    }
}
