/*
 * Wraps one SaaS API call that sends no real input and gets back payment accounts and goods for
 * sale. build turns data into JSON with Gson and hands it to buildSaasApi with the method name.
 * The Response that createResponse makes maps the reply onto ResponseData, filling both lists.
 */
package com.telberen.client.api.strategy.window;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WindowPayStrategyList extends SaasApiRequest {
    public static class RequestData {
        public int _nouse;
    }
    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Both lists start empty, so a reply that leaves out either key still gives an empty list
         * for that key.
         */
        public List<AccountsElement> accounts = new ArrayList<>();
        public List<GoodItemsElement> goodItems = new ArrayList<>();
        public static class AccountsElement {
            public String accountType;
            public String accountNumber;
            public String apiKey;
        }
        public static class GoodItemsElement {
            /**
             * A fractional value such as 1.5 in an int field here makes Gson throw
             * JsonSyntaxException. That is a JsonParseException, so the whole parse fails and data
             * stays null.
             */
            public int goodId;
            public int goodTypeId;
            public String mainImg;
            public String labelImg;
            public String goodName;
            public String currency;
            public String currencySymbol;
            /**
             * A missing price key reads as 0.0, so a zero price looks the same as an absent one.
             */
            public double mktPrice;
            public double salePrice;
            public int serviceTime;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObjectData) {
            Gson gson = new Gson();
            try{
                // Gson fills ResponseData from the JSON text, matching keys to field names
                // exactly.
                this.data = gson.fromJson(jsonObjectData.toString(), ResponseData.class);
            }catch(JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build(){
        // The result of buildSaasApi is returned unchanged, so false from it is passed on to the
        // caller.
        return this.buildSaasApi("strategy.window.WindowPayStrategyList", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
