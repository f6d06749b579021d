/*
 * Sends "vas.order.ReportPaymentInfo" carrying a purchase receipt, order and transaction
 * identifiers, amounts and currency, and reads back no meaningful fields. Every request value is a
 * string that Gson passes through as set. build must follow the last assignment, because it
 * serializes data once, at call time.
 */
package com.telberen.client.api.vas.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 小蜗守护卡内购购买结果回传
 */
@SuppressWarnings("unused")
public class ReportPaymentInfo extends SaasApiRequest {

    public ReportPaymentInfo() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        public String receiptStr;
        public String orderNo;
        public String transactionId;
        public String originalTransactionId;
        /**
         * Amounts are strings, so Gson writes them quoted exactly as given. For example, "6.00"
         * stays "6.00" with no numeric formatting.
         */
        public String goodsAmt;
        public String payAmt;
        public String currency;
        public String currencySymbol;
        public String appleGoodsNo;
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.order.ReportPaymentInfo", dataStr, "134952");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * No other reply key is bound. If "_nouse" is absent it stays 0 and parseData still
         * succeeds.
         */
        public int _nouse;
    }

}
