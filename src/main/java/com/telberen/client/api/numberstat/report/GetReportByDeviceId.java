/*
 * Wraps the numberstat.report.GetReportByDeviceId call: a device and channel pair goes out, and
 * one report id and name come back. The caller sets data before build(), and the Response from
 * createResponse() parses the reply.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetReportByDeviceId extends SaasApiRequest {
    public GetReportByDeviceId.RequestData data = new GetReportByDeviceId.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("numberstat.report.GetReportByDeviceId", gson.toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetReportByDeviceId.Response();
    }

    @SuppressWarnings("unused")
    public static class RequestData {
        /**
         * Both ids are strings, and Gson omits any that is left null from the JSON body.
         */
        public String deviceId;
        public String channelId;
    }

    @SuppressWarnings("unused")
    public static class ResponseData {
        public long reportId;
        public String reportName;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A failed parse only prints the trace, so callers must check data for null before
                // reading reportId.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
