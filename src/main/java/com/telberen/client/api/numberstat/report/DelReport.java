/*
 * Wraps the numberstat.report.DelReport call for one report id. build() serializes data with Gson
 * into the body given to buildSaasApi, and the Response made by createResponse() parses the reply
 * into ResponseData.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DelReport extends SaasApiRequest {
    public DelReport.RequestData data = new DelReport.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("numberstat.report.DelReport", gson.toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new DelReport.Response();
    }

    public static class RequestData  {
        /**
         * This is a primitive long, so it is always sent; left unset, the body is {"reportId":0}.
         */
        public long reportId;

    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public DelReport.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // If the reply cannot be mapped, the stack trace is printed and data keeps its old
                // value, which is null on a fresh Response.
                data = gson.fromJson(jsonData.toString(), DelReport.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
