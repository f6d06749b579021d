/*
 * Describes the goods.info.GetConsumerGoods call. build() turns the five-string RequestData into
 * JSON and hands it, with the method name and a fixed code, to buildSaasApi. Response.parseData
 * maps the reply onto a tree of groups, goods, preferential offers and their spec entries. Callers
 * fill data before build() and read the result through Response.data, which stays null if Gson
 * rejects the JSON.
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

public class GetConsumerGoods extends SaasApiRequest{
    /**
     * Every field is a String, and Gson skips null fields when serializing, so any field left
     * unset is absent from the request body rather than sent as null.
     */
    public static class RequestData {
        // 渠道代码
        
        public String channelId;
        
        public String appleFlag;
        
        public String deviceId;  //设备id 
        public String goodsType;
        
        public String productId; 
    }

    /**
     * The nesting mirrors the reply JSON: groupItems holds groups, each group's goodItems holds
     * goods, each good's preferentialInfos holds offers, and each offer's specInfos lists spec
     * entries. Gson matches every key to a field name exactly as written.
     */
    public static class ResponseData {
        public static class GroupItemsElement {
            public static class GoodItemsElement {
                public static class PreferentialInfosElement {
                    /**
                     * All fields here are Strings, so a numeric JSON value such as a price arrives
                     * as its text form and needs explicit parsing before any arithmetic.
                     */
                    public static class SpecInfosElement {
                        
                        public String goodsName;
                        
                        public String specJsonInfoDescr;
                        
                        public String goodsId;
                        
                        public String goodsType;
                        
                        public String preferentialPrice;
                        
                        public String serviceTime;
                        
                        public String serviceTimeDescr;
                        
                        public String goodsDescr;
                    }

                    
                    public List<SpecInfosElement> specInfos = new ArrayList<>();
                    
                    public String preferentialType;
                    
                    public String preferentialSpec;
                    public String grayName;
                    
                    public String preferentialIcon;
                }

                /**
                 * Decoded from the specJson key as a nested JSON object; each int field keeps 0
                 * when its key is missing from that object.
                 */
                public static class SpecJson {
                    
                    public int dutyNum;
                    
                    public int serviceCount;
                    
                    public int purchasedDays;
                    
                    public String type;
                    public int windowNum;
                    
                    public String streamType;
                    
                    public int serviceTime;
                    public int dutyType;
                    
                    public int recordSaveDays;
                    
                    public int space;
                    
                    public int strategyPeroid;
                }

                
                public List<PreferentialInfosElement> preferentialInfos = new ArrayList<>();
                
                public String serviceTimeDescr;
                
                public String goodsDescr;
                
                public String labels;
                public int goodsId;
                
                public String goodsName;
                
                public String mainImg;
                
                public String mainImg2;
                
                public String goodsType;
                
                /**
                 * Initialized so that a good whose JSON lacks specJson still has a SpecJson with
                 * zeroed fields; an explicit JSON null overwrites it with null.
                 */
                public SpecJson specJson = new SpecJson();
                
                /**
                 * salePrice and mktPrice are decoded as JSON numbers into doubles, while the other
                 * price fields of a good keep the reply's text.
                 */
                public double salePrice;
                
                public double mktPrice;
                public int isRenew;
                public String channelNum;
                
                public String appleGoodsNo;
                public String combineGroupId;
                public int preferentialPeriod;
                
                public String labelImg;
                
                public String preferentialPrice;
                
                public String serviceTime;
                public String createTime;
                public String combineType;
                public String couponDisMoney;
                
                public String curSymbol;
                public String preferentialTypes;
                public String preferentialIcon;
                public String level;
            }

            
            public String isActivity;
            public List<GoodItemsElement> goodItems = new ArrayList<>();
            public int groupId;
            
            public String groupName;
            public int weight;
        }


        
        /**
         * Empty rather than null when the reply omits groupItems, because Gson runs this
         * initializer through the no-arg constructor.
         */
        public List<GroupItemsElement> groupItems = new ArrayList<>();
        public String fpPriceFlag;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try{
                // If Gson throws JsonParseException, the trace is printed and data is left
                // unassigned, so readers must check it for null.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Example: with only channelId set to "c1", Gson emits {"channelId":"c1"}; that string,
        // the method name and the fixed code go to buildSaasApi, whose boolean is returned.
        return buildSaasApi("goods.info.GetConsumerGoods", new Gson().toJson(data), "141627");
    }

    @Override
    public TelberenResponse createResponse() {
        // Each call yields a separate Response whose data stays null until parseData runs.
        return new Response();
    }
}
