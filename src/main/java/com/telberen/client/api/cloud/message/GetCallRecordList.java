/*
 * Pages through call records for one device via cloud.message.GetCallRecordList. The caller sets
 * callRecordId, count, deviceId and timezoneOffset on data before build, which Gson-serializes
 * them and returns buildSaasApi's result. Response.parseData maps the reply onto
 * CallRecordsElement entries carrying id, localTime, status and title.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetCallRecordList extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        String json = new Gson().toJson(this.data);
        return buildSaasApi("cloud.message.GetCallRecordList", json, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * callRecordId, count and timezoneOffset are primitives, so any left unset are sent as 0
         * rather than left out.
         */
        public long callRecordId;
        public int count;
        public String deviceId;
        public int timezoneOffset;
    }

    public static class ResponseData {
        public List<CallRecordsElement> callRecords = new ArrayList();

        public static class CallRecordsElement {
            public long callRecordId;
            public String localTime;
            public String status;
            public String title;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Gson ignores reply keys that ResponseData does not declare.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
