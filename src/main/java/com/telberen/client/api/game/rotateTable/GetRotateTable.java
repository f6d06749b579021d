/*
 * Loads a rotate table by type through game.rotateTable.GetRotateTable and returns the table id
 * along with a detail list of areaNum, price, name and url. build serializes data, and the
 * Response from createResponse parses the reply.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetRotateTable extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // Passes "7011" to buildSaasApi, where every other request alongside it passes "3421".
        return buildSaasApi("game.rotateTable.GetRotateTable", new Gson().toJson(this.data), "7011");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        /**
         * A null type is omitted, so the body becomes {}.
         */
        public String type;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // An absent rotateTableDetailList keeps its empty initial list. A parse error is
                // printed and leaves data null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData{
        public long id;
        public List<RotateTableDetailListElement> rotateTableDetailList = new ArrayList();

        public static class RotateTableDetailListElement{
            public int areaNum;
            public int price;
            public String name;
            public String url;
        }
    }
}
