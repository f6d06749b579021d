/*
 * Updates a customer's payment card for a channel and device. build() serializes the five strings
 * with Gson, and parseData decodes a key. That key has the same name as the only request field of
 * UpdateCustomerStatusGet.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 更新用户支付卡
*/
public class UpdateCustomerCard extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.pay.UpdateCustomerCard", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new UpdateCustomerCard.Response();
    }

    public static class Response extends SaasApiResponse {
        public UpdateCustomerCard.ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), UpdateCustomerCard.ResponseData.class);
            } catch (JsonParseException e) {

                e.printStackTrace();
            }
        }
    }

    public static class ResponseData { //返回信息
        public String updateCustomerKey; //用于查询状态
    }

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String billAddress;
        public String receiptEmail;
        /**
         * The token, address and email are sent exactly as set. billAddress is a single string, so
         * any structure inside it must be built by the caller.
         */
        public String stripeToken;
    }
}
