/*
 * Defines the goods.info.GetChargeGoods call. build() serializes RequestData to JSON and passes it
 * to buildSaasApi together with the method name and a fixed code, returning buildSaasApi's boolean
 * result. Response.parseData uses Gson to map the reply JSON object onto ResponseData. A caller
 * fills the public data field before calling build(). build() reads data at the moment it runs, so
 * any later edits need another build() call.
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

public class GetChargeGoods extends SaasApiRequest{
    public static class RequestData {
         public int goodsType;
    }

    /**
     * Gson matches each reply key to a field name exactly as spelled; keys with no matching field
     * are ignored.
     */
    public static class ResponseData {
        public static class GoodItemsElement {
            
            public int goodId;
            
            public String goodName;
            
            public String mainImg;
            
            public String mainImg2;
            
            public String mktPrice;
            
            public String salePrice;
            
            public String serviceCount;
            public int goodsTypeId;
            
            public String serviceTime;
            public int isRenew;
            public String preferentialIcon;
            public int preferentialPeriod;
            public String preferentialPrice;
            public String purchasedDays;
            public String labelImg;
            
            
        }

        
        /**
         * Gson builds ResponseData through its no-arg constructor, so this list stays empty when
         * the reply has no goodItems key; an explicit JSON null replaces it with null.
         */
        public List<GoodItemsElement> goodItems = new ArrayList<>();
        public int limNum;
    }

    public static class Response extends SaasApiResponse{

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try{
                // On a JsonParseException the trace is printed and data keeps its old value, which
                // is null for a fresh Response.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // goodsType is a primitive, so it is always written; if it is left unset, the body is
        // {"goodsType":0}.
        return buildSaasApi("goods.info.GetChargeGoods", new Gson().toJson(data), "5399");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
