/*
 * Sends the order.info.CreateWechatPayOrder request and reads its reply. Callers fill data, then
 * build() serializes it with Gson and passes it to buildSaasApi with "3421". createResponse()
 * returns a Response whose parseData maps the reply JSON onto ResponseData. Field names double as
 * JSON keys on both sides, so renaming a field changes the message.
 */
package com.telberen.client.api.order.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CreateWechatPayOrder extends SaasApiRequest {
    public RequestData data = new RequestData();

    // 请求内容
    public static class RequestData {
        /**
         * Gson always writes primitive fields, so an unset id or num goes out as 0, while a null
         * type is left out of the JSON.
         */
        public long id;
        public int num;
        public String type;
    }

    //应答数据内容
    public static class ResponseData {
        public String appSign;
        public String noncestr;
        public String orderId;
        public String partnerid;
        public String prepayInfo;
        public long timestamp;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            // A JsonParseException is only printed, so data stays null on a fresh Response and
            // holds its old value otherwise.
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
        return buildSaasApi("order.info.CreateWechatPayOrder", content, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
