/*
 * Wraps the numberstat.report.GetReportStrategyDetail call for one report id. build() serializes
 * data into the body passed to buildSaasApi, and the Response given by createResponse() maps the
 * reply's time and type fields onto ResponseData.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetReportStrategyDetail extends SaasApiRequest {
    public GetReportStrategyDetail.RequestData data = new GetReportStrategyDetail.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("numberstat.report.GetReportStrategyDetail", gson.toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String reportId;


    }

    public static class ResponseData {

        /**
         * The times and strategyType are kept as the raw strings from the reply; nothing here
         * parses or checks their format.
         */
        public String startTime;
        public String endTime;
        public String strategyType;

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // After a bad reply the trace is printed and data is left unchanged.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
