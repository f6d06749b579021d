/*
 * Sends "vas.netcard.DataFlowUsageQuery" for one device, identified by deviceId and productId. It
 * reads back total and remaining amounts, a recharge link and a status. build serializes data at
 * call time and returns buildSaasApi's result. parseData binds the reply through Gson.
 */
package com.telberen.client.api.vas.netcard;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 流量使用情况查询
 */
@SuppressWarnings("unused")
public class DataFlowUsageQuery extends SaasApiRequest {

    public DataFlowUsageQuery() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        public String deviceId;
        /**
         * Under Gson's default settings, null identifiers are dropped from the JSON rather than
         * sent as null.
         */
        public String productId;
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.netcard.DataFlowUsageQuery", dataStr, "113748");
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
         * This stays 0 if the key is absent, so a real 0 cannot be told apart from a missing
         * value.
         */
        public long totalAmount;
        public long remainingAmount;
        public String rechargeUrl;
        public String status;
    }

}
