/*
 * Verifies a password through the request layer: build() turns the data field into JSON with Gson
 * and passes it to buildSaasApi, and createResponse() supplies the Response that parseData fills.
 * Set data.password before build() is called, because the JSON is taken from data at that moment.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CancelSubscriptionPasswordVerify extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.pay.CancelSubscriptionPasswordVerify", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new CancelSubscriptionPasswordVerify.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // If the reply does not fit ResponseData, the exception is only printed and data
                // stays null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {

                e.printStackTrace();
            }
        }
    }

    public static class ResponseData { //返回信息
        public int _nouse;
    }

    public static class RequestData {
        public String password;
    }
}
