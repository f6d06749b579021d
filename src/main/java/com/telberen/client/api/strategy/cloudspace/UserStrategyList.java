/*
 * Fetches one page of cloud-space strategies. pageNo and pageSize in RequestData pick the page,
 * and build() sends them as strategy.cloudspace.UserStrategyList. The parsed ResponseData gives
 * the overall record count together with the items on that page.
 */
package com.telberen.client.api.strategy.cloudspace;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserStrategyList extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // The page parameters are read from data at this call.
        return buildSaasApi("strategy.cloudspace.UserStrategyList",new Gson().toJson(data),"134163");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jo) {
            Gson gson = new Gson();
            try {
                // Errors in the reply JSON are printed and leave data null.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         总记录数
         */
        public long total;
        /**
         * Holds only the current page, while total counts every record; with total 45 and pageSize
         * 20, three pages cover every item, and the last one holds 5.
         */
        public List<ItemsElement> items = new ArrayList<ItemsElement>();
        public static class ItemsElement {
            /**
             过期时间
             */
            public String endTime;
            /**
             剩余天数
             */
            public int expireDays;
            /**
             是否自动续订
             */
            public boolean isAutoRenew;
            /**
             策略开始时间
             */
            public String startTime;
            /**
             策略id
             */
            public long strategyId;
            /**
             策略名称
             */
            public String strategyName;
            /**
             策略状态
             */
            public String strategyStatus;

        }
    }

    /**
     * Both fields are primitive ints, so they are always sent and arrive as 0 if the caller leaves
     * them unset.
     */
    public static class RequestData {
        /**
         参数说明 pageNo        int  必填    页标
         pageSize      int  必填    每页记录数
         */
        public int pageNo;
        /**
         每页记录数
         */
        public int pageSize;

    }
}
