/*
 * Wraps the numberstat.report.ReportUnBindDev call, which takes the same report, device and
 * channel fields as ReportBindDev. The caller fills data before build(), and the Response from
 * createResponse() parses the reply into ResponseData.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ReportUnBindDev extends SaasApiRequest {
    public ReportUnBindDev.RequestData data = new ReportUnBindDev.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("numberstat.report.ReportUnBindDev", gson.toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new ReportUnBindDev.Response();
    }

    public static class RequestData  {
        /**
         * An unset reportId is still sent as 0, since Gson writes primitive fields even at their
         * default.
         */
        public long reportId;
        public String deviceId;
        public String channelId;

    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ReportUnBindDev.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data keeps its previous value.
                data = gson.fromJson(jsonData.toString(), ReportUnBindDev.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
