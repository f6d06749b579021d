/*
 * Wraps the goods.info.GetPCUndatedGoods call. build() serializes the one-field request, a
 * goodName string, to JSON for buildSaasApi. Response.parseData decodes the reply into a product
 * record with a spec table and a list of goods. Decoding goes through Gson field names, so reply
 * keys must match them as written, including _1.
 */
package com.telberen.client.api.goods.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetPCUndatedGoods extends SaasApiRequest{
    /**
     * When goodName is null, Gson drops it and the request body is {}.
     */
    public static class RequestData {
        
        public String goodName;
    }

    public static class ResponseData {
        /**
         * Holds the reply's specificationList object; only its _1 key is mapped, and Gson ignores
         * any other keys inside that object.
         */
        public static class SpecificationList {
            public static class _1StructElement {
                
                public int sortVal;
                
                public String specName;
                
                public int specValueId;
                
                public int specId;
                
                public String specValue;
            }

            
            public List<_1StructElement> _1 = new ArrayList<>();
        }

        public static class GoodListElement {
            
            /**
             * A JSON array of strings; if the key is absent, this list stays empty.
             */
            public List<String> searchConditon = new ArrayList<>();
            public int store;
            
            public String salePrice;
            public int goodId;
            
            public String mktPrice;
            public int freez;
            
            public String windowLocation;
            
            public String isMarket;
        }

        
        /**
         * Pre-built so that a reply without specificationList still yields an object whose _1 list
         * is empty.
         */
        public SpecificationList specificationList = new SpecificationList();
        public int id;
        
        public String brief;
        public int nostoreSell;
        
        public String name;
        public List<GoodListElement> goodList = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try{
                // A parse failure prints the trace and leaves data null.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("goods.info.GetPCUndatedGoods", new Gson().toJson(data), "5399");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
