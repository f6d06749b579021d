/*
 * Fetches the result of a payment for an order. build() serializes the order number with Gson, and
 * parseData decodes the amount, check status, channel, order number and error details into
 * ResponseData.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 获取支付结果
*/
public class GetPayResult extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.pay.GetPayResult", new Gson().toJson(data), "72190");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetPayResult.Response();
    }

    public static class Response extends SaasApiResponse {
        public GetPayResult.ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A JSON value of the wrong type, such as text where checkStatus expects a number,
                // raises JsonSyntaxException, which is a JsonParseException, so it is caught here
                // and data stays null.
                this.data = gson.fromJson(jsonObject.toString(), GetPayResult.ResponseData.class);
            } catch (JsonParseException e) {

                e.printStackTrace();
            }
        }
    }

    public static class ResponseData { //返回信息
        /**
         * Gson reads the JSON number into a double, so amounts are binary floating point and may
         * not hold exact decimal cents; a missing key gives 0.0.
         */
        public double payed; ///应付金额/实际支付金额
        public int checkStatus;
        public String payCode; ///支付异常错误码
        public String payTypeId; //支付渠道
        public String orderNo; //交易订单号
        public String payCodeMsg;///友好的错误信息提示
    }

    public static class RequestData {
        public String orderNo;///订单号
    }
}
