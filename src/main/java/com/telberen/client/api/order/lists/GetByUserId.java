/*
 * Requests order.lists.GetByUserId with paging and search values and maps the paged reply into
 * ResponseData through Response.parseData. build() serializes data with Gson and passes it to
 * buildSaasApi with "77693" as the third argument. createResponse() yields the Response to fill.
 */
package com.telberen.client.api.order.lists;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetByUserId extends SaasApiRequest {
    public RequestData data = new RequestData();

    // 请求内容
    public static class RequestData {
        /**
         * The paging values are strings, so they are sent as JSON strings, and any left null is
         * omitted.
         */
        public String pageNo;
        public String pageSize;
        public String searchType;
    }

    //应答数据内容
    public static class ResponseData {
        public int total;
        public int totalPage;
        public int pageNum;
        public int pageSize;
        /**
         * This field holds one List object, not a collection, so the reply's list key must be a
         * JSON object. An array there makes Gson throw a JsonParseException subtype, which
         * parseData catches, leaving data null.
         */
        public List list = new List();

        /**
         * This nested class shadows java.util.List inside ResponseData, which is why itemList
         * names java.util.List in full.
         */
        public static class List {
            public String createTime;
            public String displayStatus;
            public java.util.List<ItemListElement> itemList = new ArrayList<>();
            public int leftTime;
            public int isRenew;
            public int totalMoney;
            public int orderId;

            public static class ItemListElement {
                public String itemType;
                public String imgSrc;
                public String specDescInfo;
                public String salePrice;
                public String goodsId;
                public String goodsName;
                public String goodsType;
                public int itemId;
                public int num;
            }
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build() {
        String  content = new Gson().toJson(data);
        return buildSaasApi("order.lists.GetByUserId", content, "77693");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
