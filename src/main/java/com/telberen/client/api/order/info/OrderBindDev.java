/*
 * Sends order.info.OrderBindDev with the four string fields of data and parses the reply into
 * ResponseData. build() serializes data with Gson at the moment it runs, so the fields must be set
 * before it is called. createResponse() supplies the matching Response.
 */
package com.telberen.client.api.order.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class OrderBindDev extends SaasApiRequest {
    public RequestData data = new RequestData();

    // 请求内容
    public static class RequestData {
        /**
         * Any of these strings left null is dropped from the serialized request.
         */
        public String channelId;
        public String deviceId;
        public String orderId;
        public String type;
    }

    //应答数据内容
    public static class ResponseData {
        /**
         * Gson skips reply keys that have no matching field, so any reply object parses, and this
         * field stays 0 unless the reply carries _nouse.
         */
        public int _nouse;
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
        return buildSaasApi("order.info.OrderBindDev", content, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
