/*
 * Wraps the numberstat.report.RenameReport call. The caller sets the report id and new name on
 * data, build() serializes them for buildSaasApi, and the Response from createResponse() parses
 * the reply into ResponseData.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RenameReport extends SaasApiRequest {
    public RenameReport.RequestData data = new RenameReport.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("numberstat.report.RenameReport", gson.toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new RenameReport.Response();
    }

    public static class RequestData  {
        public long reportId;
        /**
         * With reportId 7 and reportName "Hall", the body is {"reportId":7,"reportName":"Hall"}. A
         * null name is dropped, leaving {"reportId":7}.
         */
        public String reportName;

    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public RenameReport.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Parse errors are only printed, and data stays null on a fresh Response.
                data = gson.fromJson(jsonData.toString(), RenameReport.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
