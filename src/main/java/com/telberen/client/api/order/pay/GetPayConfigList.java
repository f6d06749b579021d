/*
 * Asks order.pay.GetPayConfigList for an order's payment settings and maps the reply into
 * ResponseData. ResponseData holds a single PayInfo object alongside amount, time and status
 * values. build() creates the request from data with Gson, and Response.parseData parses the
 * reply.
 */
package com.telberen.client.api.order.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetPayConfigList extends SaasApiRequest {
    public RequestData data = new RequestData();

    // 请求内容
    public static class RequestData {
        /**
         * Null strings are dropped from the JSON request.
         */
        public String orderId;
        public String payListType;
        public String platform;
        public String userId;
    }

    //应答数据内容
    public static class ResponseData {
        public static class PayInfo {
            public String appId;
            public String displayName;
            public String sort;
        }

        public long leftTime;
        /**
         * Pre-built, so a reply without payInfo still leaves a non-null PayInfo with null fields.
         * The reply key must be a JSON object for Gson to map it.
         */
        public PayInfo payInfo = new PayInfo();
        public String orderId;
        public double totalAmount;
        public int checkStatus;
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
        return buildSaasApi("order.pay.GetPayConfigList", content, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
