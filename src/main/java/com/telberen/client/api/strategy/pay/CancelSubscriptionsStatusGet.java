/*
 * Asks for the status of an unsubscribe by its key. build() serializes the key with Gson, and
 * parseData copies the reply into ResponseData, which holds one int status.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 查询退订状态
*/
public class CancelSubscriptionsStatusGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.pay.CancelSubscriptionsStatusGet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new CancelSubscriptionsStatusGet.Response();
    }

    public static class Response extends SaasApiResponse {
        public CancelSubscriptionsStatusGet.ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), CancelSubscriptionsStatusGet.ResponseData.class);
            } catch (JsonParseException e) {

                e.printStackTrace();
            }
        }
    }

    public static class ResponseData { //返回信息
        /**
         * If the reply lacks this key, Gson leaves the default 0, which cannot be told apart from
         * a status sent as 0. If parsing fails, the whole data object stays null instead.
         */
        public int cancelSubscriptionsStatus;
    }

    public static class RequestData {
        public String cancelSubscriptionsKey;
    }
}
