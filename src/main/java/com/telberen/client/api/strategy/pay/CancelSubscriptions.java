/*
 * Starts an unsubscribe for one device strategy. build() serializes the four request strings with
 * Gson, and parseData reads back a single key. That key has the same name and type as the only
 * request field of CancelSubscriptionsStatusGet, which asks for a status by it.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 执行退订
*/
public class CancelSubscriptions extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.pay.CancelSubscriptions", new Gson().toJson(data), "93986");
    }

    @Override
    public TelberenResponse createResponse() {
        return new CancelSubscriptions.Response();
    }

    public static class Response extends SaasApiResponse {
        public CancelSubscriptions.ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), CancelSubscriptions.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData { //返回信息
        public String cancelSubscriptionsKey;
    }

    /**
     * Gson leaves out any of these strings that is still null, so an unset field is absent from
     * the request rather than sent as null.
     */
    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String deviceStrategyListId;
        public String strategyType;
    }
}
