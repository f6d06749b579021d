/*
 * Wraps the numberstat.report.AddReport call. The caller sets fields on data, build() serializes
 * them with Gson and passes the JSON to buildSaasApi, and the Response from createResponse() maps
 * the reply onto ResponseData. Fields must be set before build(), which reads data only at that
 * moment.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AddReport extends SaasApiRequest {
    public AddReport.RequestData data = new AddReport.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // The third argument is the same fixed "3421" that every request in this package passes.
        return this.buildSaasApi("numberstat.report.AddReport", gson.toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new AddReport.Response();
    }

    public static class RequestData {
        /**
         * If left null, Gson drops it and the body is just {}.
         */
        public String reportName;

    }

    public static class ResponseData {
        public int _nouse;

    }

    public static class Response extends SaasApiResponse {
        public AddReport.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), AddReport.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
