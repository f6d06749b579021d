/*
 * Models the goods.info.GetStorageStrategyGoods call. build() serializes channelId and deviceId to
 * JSON and hands it, with the method name and a fixed code, to buildSaasApi. Response.parseData
 * maps the reply into groups, each carrying a list of goods with prices, renewal and coupon
 * details. The caller sets data before build() and reads Response.data afterwards, checking it for
 * null because a parse failure leaves it unset.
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

public class GetStorageStrategyGoods extends SaasApiRequest{
    /**
     * Both fields are Strings and Gson leaves out nulls, so setting only deviceId to "d1" produces
     * {"deviceId":"d1"}.
     */
    public static class RequestData {
        
        public String channelId;
        
        public String deviceId; //--设备ID--
    }

    public static class ResponseData {
        public static class GroupItemsElement {
            /**
             * Prices are kept as Strings, so a numeric JSON price is held as its text; int fields
             * such as isRenew and preferentialLimit read 0 when their keys are missing.
             */
            public static class GoodItemsElement {
                
                public String preferentialPrice;
                
                public String preferentialIcon;
                
                public String serviceTime;
                
                public String goodName;
                public int isRenew;
                
                public String mainImg;
                
                public int preferentialLimit;
                
                public String combineType;
                
                public String salePrice;
                public int goodsTypeId;
                
                public String remainDay;
                public int preferentialPeriod;
                public String couponDisMoney;
                public String labelImg;
                public String combineGroupId;
                
                public String mainImg2;
                
                public String mktPrice;
                public int goodId;
            }

            
            public String isActivity;
            /**
             * Starts empty, so a group without goodItems can be iterated with no null check,
             * unless the reply sends an explicit null.
             */
            public List<GoodItemsElement> goodItems = new ArrayList<>();
            public int groupId;
            
            public String groupName;
            
            public String displayType;
            
            public String groupType;
        }

        
        public List<GroupItemsElement> groupItems = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try{
                // On JsonParseException only the stack trace is printed, and the caller sees a
                // null data field.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("goods.info.GetStorageStrategyGoods", new Gson().toJson(data), "4311");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
