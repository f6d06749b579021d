/*
 * Wraps the numberstat.report.ReportBindDev call, which binds one device channel to a report.
 * build() puts the Gson JSON of data into buildSaasApi, and createResponse() supplies the Response
 * whose parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ReportBindDev extends SaasApiRequest {
    public ReportBindDev.RequestData data = new ReportBindDev.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("numberstat.report.ReportBindDev", gson.toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData  {
        /**
         * reportId is a long here, while deviceId and channelId are strings, matching the entries
         * that GetReportAbleBindDevList returns.
         */
        public long reportId;
        public String deviceId;
        public String channelId;

    }

    public static class ResponseData {
        /**
         * This is the reply's only mapped field, and it reads 0 when the key is absent.
         */
        public int _nouse;
    }


    public static class Response extends SaasApiResponse {
        public ReportBindDev.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), ReportBindDev.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
