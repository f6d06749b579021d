/*
 * Asks for the status of a card update by its key. build() serializes the key with Gson, and
 * parseData decodes the reply into one int status.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 获取更新用户支付卡的状态
*/
public class UpdateCustomerStatusGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.pay.UpdateCustomerStatusGet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new UpdateCustomerStatusGet.Response();
    }

    public static class Response extends SaasApiResponse {
        public UpdateCustomerStatusGet.ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), UpdateCustomerStatusGet.ResponseData.class);
            } catch (JsonParseException e) {

                e.printStackTrace();
            }
        }
    }

    public static class ResponseData { //返回信息
        /**
         * A reply without this key leaves 0, the same value a status of 0 would give. A reply that
         * fails to parse leaves data null instead.
         */
        public int updateCustomerStatus;
    }

    public static class RequestData {
        /**
         * This has the same name as the key in UpdateCustomerCard's reply; if null, it is dropped
         * from the JSON.
         */
        public String updateCustomerKey;
    }
}
