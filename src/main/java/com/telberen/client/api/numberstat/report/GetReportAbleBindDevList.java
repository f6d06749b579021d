/*
 * Wraps the numberstat.report.GetReportAbleBindDevList call, which returns device channels.
 * build() serializes data with Gson for buildSaasApi, and the Response from createResponse() maps
 * the reply's devices array onto ResponseData.devices, one DevicesElement per entry.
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

public class GetReportAbleBindDevList extends SaasApiRequest {
    public GetReportAbleBindDevList.RequestData data = new GetReportAbleBindDevList.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return this.buildSaasApi("numberstat.report.GetReportAbleBindDevList", gson.toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @SuppressWarnings("unused")
    public static class RequestData  {
        /**
         * This is the request's only field, so the body is {"_nouse":0} unless the caller sets it.
         */
        public int _nouse;
    }

    public static class ResponseData {
        /**
         * The list starts empty, so a reply without a devices key still gives an empty list rather
         * than null. An explicit null in the JSON would still replace it.
         */
        public List<DevicesElement> devices = new ArrayList<>();

        @SuppressWarnings("unused")
        public static class DevicesElement {
            public String channelName;
            public String deviceId;
            public String channelId;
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
