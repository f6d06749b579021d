/*
 * Looks up the payment status of one order number. build() serializes the order number with Gson
 * for buildSaasApi, and the Response made by createResponse() decodes the reply into an int
 * status.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 获取支付订单状态
*/
public class CloudStoragePayStatusGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.pay.CloudStoragePayStatusGet", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new CloudStoragePayStatusGet.Response();
    }

    public static class Response extends SaasApiResponse {
        public CloudStoragePayStatusGet.ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // The JSONObject is turned back into text and parsed again by Gson, so only keys
                // matching ResponseData field names are kept and any others are ignored.
                this.data = gson.fromJson(jsonObject.toString(), CloudStoragePayStatusGet.ResponseData.class);
            } catch (JsonParseException e) {

                e.printStackTrace();
            }
        }
    }

    public static class ResponseData { //返回信息
        public int payStatus;
    }

    public static class RequestData {
        public String orderNo;
    }
}
