/*
 * Calls order.pay.CreatePayment with an order id, a pay app id and a return URL, and reads back an
 * html string and the order id. build() serializes data with Gson as it stands when called.
 * createResponse() supplies the Response whose parseData fills ResponseData.
 */
package com.telberen.client.api.order.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CreatePayment extends SaasApiRequest {
    public RequestData data = new RequestData();

    // 请求内容
    public static class RequestData {
        public String orderId;
        public String payAppId;
        public String returnUrl;
    }

    //应答数据内容
    public static class ResponseData {
        public String html;
        public String orderId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            // A JsonParseException is printed and swallowed, so data remains null on a fresh
            // Response.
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
        return buildSaasApi("order.pay.CreatePayment", content, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
