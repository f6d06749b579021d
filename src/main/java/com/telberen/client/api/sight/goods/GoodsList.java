/*
 * Looks up goods by a list of ids through the method sight.goods.GoodsList and decodes one
 * descriptive record per goods item. Nothing here matches reply elements back to the requested
 * ids, so the goodsId on each element is the key for that.
 */
package com.telberen.client.api.sight.goods;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GoodsList extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Starts empty; an empty list is serialized as [] rather than omitted.
         */
        public List<Long> goodsIdList = new ArrayList<Long>();
        
    }

    @Override
    public boolean build() {
        Gson g = new Gson();

        return buildSaasApi("sight.goods.GoodsList", g.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jdata) {
            Gson g = new Gson();
            try {
                // A malformed reply leaves data null after the stack trace is printed.
                data = g.fromJson(jdata.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static class ResponseData {
        public List<ListElement> list = new ArrayList<ListElement>();

        public static class ListElement {
            /**
             * Prices and names are kept as strings exactly as received, so any numeric comparison
             * of the price fields needs parsing by the caller.
             */
            public String cornerName;

            public String displayMarketPrice;

            public String displayPrice;

            public String goodsDesc;

            public long goodsId;

            public String lastDisplayPrice;

            public String maxMarketPrice;

            public String maxPrice;

            public String minMarketPrice;

            public String minPrice;

            public String name;

            public String productMaxPrice;

            public String productMinPrice;

            public String url;

            /**
             * Stays an empty list when the reply has no tagList key.
             */
            public List<String> tagList = new ArrayList<String>();

            
        }
    }
}
