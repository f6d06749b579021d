/*
 * Fetches a page of records from order.lists.GetAlarmBuyRecord. build() sends page and perPage as
 * JSON, and Response.parseData maps the reply's lists array and total onto ResponseData. Gson uses
 * field names as keys, so each ListsElement field, including the snake_case ones, must match its
 * reply key exactly.
 */
package com.telberen.client.api.order.lists;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAlarmBuyRecord extends SaasApiRequest {
    public RequestData data = new RequestData();

    // 请求内容
    public static class RequestData {
        /**
         * Both are ints, so an unset value is sent as 0 rather than being omitted.
         */
        public int page;
        public int perPage;
    }

    //应答数据内容
    public static class ResponseData {
        public static class ListsElement {
            public String goodName;
            public int goodId;
            public int marketValue;
            public int salePrice;
            public String service_time;
            public String payTime;
            public String service_count;
        }
        /**
         * Starts empty, so a reply without a lists key still leaves a non-null list after parsing.
         */
        public List<ListsElement> lists = new ArrayList<>();
        public int total;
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
        return buildSaasApi("order.lists.GetAlarmBuyRecord", content, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
