/*
 * Wraps the numberstat.report.GetReportList call, which returns reports with the devices bound to
 * each. The request body carries only the _nouse int. The reply is parsed into a nested tree:
 * ResponseData holds ReportListElement entries, and each of those holds BindDevicesElement
 * entries.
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

public class GetReportList extends SaasApiRequest {
    public GetReportList.RequestData data = new GetReportList.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("numberstat.report.GetReportList", gson.toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData  {
        public int _nouse;
    }

    public static class ResponseData {
        /**
         * The initialized lists survive when Gson finds no key, because Gson builds these nested
         * classes through their no-arg constructors.
         */
        public List<ReportListElement> reportList = new ArrayList<>();

        public static class ReportListElement {
            public List<BindDevicesElement> bindDevices = new ArrayList<>();
            public String reportName;
            public long reportId;

            public static class BindDevicesElement  {
                public String channelName;
                public String deviceId;
                public String channelId;
            }
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the error is printed and data is left as it was, which
                // is null for a fresh Response.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
