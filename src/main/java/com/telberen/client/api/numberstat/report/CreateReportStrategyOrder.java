/*
 * Wraps the numberstat.report.CreateReportStrategyOrder call, which takes a report, a strategy and
 * a count and returns order details. The caller fills data before build() serializes it, and the
 * matching Response parses the reply into ResponseData.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CreateReportStrategyOrder extends SaasApiRequest {
    public CreateReportStrategyOrder.RequestData data = new CreateReportStrategyOrder.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // With reportId "r1", strategyId 5, num 2 and thirdPay unset, the body is
        // {"reportId":"r1","strategyId":5,"num":2}. Gson skips null strings but writes primitives,
        // so an unset num goes out as 0.
        return this.buildSaasApi("numberstat.report.CreateReportStrategyOrder", gson.toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @SuppressWarnings("unused")
    public static class RequestData  {
        public String reportId;
        public long strategyId;
        public String thirdPay;
        public int num;
    }

    @SuppressWarnings("unused")
    public static class ResponseData {
        public String orderInfo;
        public String orderId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }


    }
}
