/*
 * Sends a rankNum to game.rotateTable.GetTopUserAwardInfo and parses totalPrice, phone and a
 * prizeList of name, url and int price. build serializes data, and the Response from
 * createResponse fills ResponseData.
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

public class GetTopUserAwardInfo extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("game.rotateTable.GetTopUserAwardInfo", new Gson().toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        /**
         * Left unset, it is sent as {"rankNum":0}, because Gson always writes primitives.
         */
        public int rankNum;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // totalPrice is a string here, while each prize price is an int. An absent
                // prizeList stays empty, and a parse error leaves data null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData{
        public String totalPrice;
        public String phone;
        public List<PrizeListElement> prizeList = new ArrayList();

        public static class PrizeListElement{
            public String name;
            public String url;
            public int price;
        }
    }
}
