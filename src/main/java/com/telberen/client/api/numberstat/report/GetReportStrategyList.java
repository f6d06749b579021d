/*
 * Wraps the numberstat.report.GetReportStrategyList call. The caller picks a strategyType, build()
 * sends it through buildSaasApi as JSON, and the Response from createResponse() turns the reply's
 * reportStrategyList into ReportStrategyListElement objects.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetReportStrategyList extends SaasApiRequest {
    public GetReportStrategyList.RequestData data = new GetReportStrategyList.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("numberstat.report.GetReportStrategyList", gson.toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @SuppressWarnings("unused")
    public static class RequestData {
        /**
         * Because it is a primitive, it is always sent; an unset value goes out as
         * {"strategyType":0}.
         */
        public int strategyType;

    }

    @SuppressWarnings("unused")
    public static class ResponseData {
        /**
         * The list starts empty, so a reply without this key gives an empty list.
         */
        public List<ReportStrategyListElement> reportStrategyList = new ArrayList<>();

        @SuppressWarnings("unused")
        public static class ReportStrategyListElement  {
            public String name;
            public String describe;
            public String picUrl;
            /**
             * The price is held as a double, so a reply price such as 9.9 keeps its fraction.
             */
            public double price;
            public int validTime;
            public int type;
            /**
             * strategyId is a long, the same type that
             * CreateReportStrategyOrder.RequestData.strategyId takes.
             */
            public long strategyId;
        }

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
