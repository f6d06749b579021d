/*
 * Saves a payment method. build() serializes the type and method id with Gson, and parseData
 * decodes a reply that holds a single int field.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 保存支付方式
*/
public class SavePayWay extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.pay.SavePayWay", new Gson().toJson(data), "108706");
    }

    @Override
    public TelberenResponse createResponse() {
        return new SavePayWay.Response();
    }

    public static class Response extends SaasApiResponse {
        public SavePayWay.ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A reply that does not fit ResponseData is only printed, and data stays null.
                this.data = gson.fromJson(jsonObject.toString(), SavePayWay.ResponseData.class);
            } catch (JsonParseException e) {

                e.printStackTrace();
            }
        }
    }

    public static class ResponseData { //返回信息
        public int _nouse;
    }

    public static class RequestData {
        /**
         * Gson omits either string if it is left null, and nothing here checks that they are set
         * before build().
         */
        public String payType;///支付方式
        public String paymentMethodId;//用户保存得到的支付方式
    }
}
