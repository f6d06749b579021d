/*
 * Fetches two URLs for an order. build() serializes the order number with Gson, and parseData
 * decodes the reply into a jump URL and a QR code URL.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 获取paypal付款二维码信息
*/
public class CloudStoragePaypalJumpUrlGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.pay.CloudStoragePaypalJumpUrlGet", new Gson().toJson(data), "8329");
    }

    @Override
    public TelberenResponse createResponse() {
        return new CloudStoragePaypalJumpUrlGet.Response();
    }

    public static class Response extends SaasApiResponse {
        public CloudStoragePaypalJumpUrlGet.ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), CloudStoragePaypalJumpUrlGet.ResponseData.class);
            } catch (JsonParseException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Both strings stay null when the reply omits them, and the whole object stays null when
     * parsing fails, so each must be checked before use.
     */
    public static class ResponseData { //返回信息
        public String paypalJumpUrl;
        public String qrCodeUrl;
    }

    public static class RequestData {
        /**
         * If left null, the order number is dropped from the JSON, as Gson skips null fields by
         * default.
         */
        public String orderNo;
    }
}
