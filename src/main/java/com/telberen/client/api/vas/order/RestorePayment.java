/*
 * Submits a receipt string and a message code as "vas.order.RestorePayment" and reads back a
 * single task code. Gson serializes both request fields when build runs, and the fixed code string
 * goes to buildSaasApi. parseData fills ResponseData from the reply.
 */
package com.telberen.client.api.vas.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 内购遗漏订单支付凭证提交
 */
@SuppressWarnings("unused")
public class RestorePayment extends SaasApiRequest {

    public RestorePayment() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        public String receiptStr;
        public String msgCode;
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.order.RestorePayment", dataStr, "138830");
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
         * This is null when the reply has no taskCode key. If binding throws, data itself stays
         * null, so callers check both.
         */
        public String taskCode;
    }

}
