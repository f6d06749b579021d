/*
 * Reports a shared video, sending its id, a report type and a remark through buildSaasApi under
 * square.video.ReportSquareVideo. The Response still runs the reply through Gson, but ResponseData
 * has a single placeholder int, so every other key in the reply is ignored.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ReportSquareVideo extends SaasApiRequest {
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    @Override
    public boolean build() {
        return this.buildSaasApi(
                "square.video.ReportSquareVideo",
                new Gson().toJson(this.data), "3421");
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        public long shareVideoId;
        /**
         * Sent as 0 when never set, and remark is omitted from the JSON if left null.
         */
        public int reportType;
        public String remark;
    }
}
