/*
 * Submits confirmation details for an order. The four strings in data are serialized by Gson in
 * build(), and the reply is decoded into a ResponseData that holds one int field.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 提交paypal支付确认信息
*/
public class CloudStoragePaypalConfirm extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.pay.CloudStoragePaypalConfirm", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new CloudStoragePaypalConfirm.Response();
    }

    public static class Response extends SaasApiResponse {
        public CloudStoragePaypalConfirm.ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), CloudStoragePaypalConfirm.ResponseData.class);
            } catch (JsonParseException e) {

                e.printStackTrace();
            }
        }
    }

    public static class ResponseData { //返回信息
        public int _nouse;
    }

    /**
     * Field names are the JSON keys sent, so renaming any of them changes the request. orderNo
     * matches the order number used by CloudStoragePayStatusGet and CloudStoragePaypalJumpUrlGet.
     */
    public static class RequestData {
        public String custom;
        public String orderNo;
        public String payerId;
        public String token; ///paypal的凭证
    }
}
