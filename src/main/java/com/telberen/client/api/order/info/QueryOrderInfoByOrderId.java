/*
 * Queries order.info.QueryOrderInfoByOrderId with orderId and type and exposes the reply's state
 * string through Response.data. build() converts data to JSON with Gson and forwards it to
 * buildSaasApi. createResponse() gives the Response that parseData fills.
 */
package com.telberen.client.api.order.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QueryOrderInfoByOrderId extends SaasApiRequest {
    public RequestData data = new RequestData();

    // 请求内容
    public static class RequestData {
        public String orderId;
        public String type;
    }

    //应答数据内容
    public static class ResponseData {
        public String state;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            // If mapping fails, the exception is printed and data stays null. If the reply has no
            // state key, data is set but state is null.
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
        return buildSaasApi("order.info.QueryOrderInfoByOrderId", content, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
