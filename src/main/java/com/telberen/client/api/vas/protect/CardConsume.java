/*
 * Sends "vas.protect.CardConsume" with a card number and a nested device record, and reads back
 * one result string. build serializes data, nested object included, when it runs and returns
 * buildSaasApi's result. parseData binds the reply with Gson.
 */
package com.telberen.client.api.vas.protect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 用卡消费
 */
@SuppressWarnings("unused")
public class CardConsume extends SaasApiRequest {

    public CardConsume() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        public String cardNo;
        /**
         * Created eagerly so callers can assign data.device.productId directly. Gson then nests
         * it, giving {"cardNo":"c1","device":{"productId":"p1"}} when only those two are set.
         */
        public Device device = new Device();

        public static class Device {
            public String productId;
            public String deviceCode;
            public String channelId;
        }
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.protect.CardConsume", dataStr, "93583");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // If the reply is malformed, the exception is printed and data stays null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String result;
    }

}
