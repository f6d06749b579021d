/*
 * Requests intelligence data for one channel over a time range. content carries the channel id,
 * local and UTC begin/end times and a type, all as strings, and build serializes them with
 * deviceId and url for buildSaasApi. parseData maps the reply's "details" object into heat data,
 * average, max, min, height and width, each kept as a string.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class IntelligenceDataGet extends SaasApiRequest {

    public static class RequestData{

        public final String url = "/device/intelligence/data";

        public static class Content{

            /**
             * All of these are strings, and any left null are omitted from the JSON, so only the
             * fields that are set are sent.
             */
            public String channelId;
            public String localBeginTime;
            public String localEndTime;
            public String utcBeginTime;
            public String utcEndTime;
            public String type;
        }

        public String deviceId;
        public Content content;

        public RequestData() {
            content = new Content();
        }
    }

    public static class ResponseData {

        public static class Details{
            public String heatData;
            public String average;
            public String max;
            public String min;
            public String height;
            public String width;
        }
        public Details details;

        /**
         * A Details object exists even before parsing. If the reply has no "details" key, it stays
         * with every field null.
         */
        public ResponseData() {
            details = new Details();
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject content) {
            Gson apiGson =  new Gson();
            try {
                data = apiGson.fromJson(content.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }
        }
    }


    public RequestData data;

    public IntelligenceDataGet() {
        super();
        data = new RequestData();
    }

    public boolean build() {
        Gson gsonReq = new Gson();
        String requestData = gsonReq.toJson(this.data);

        return this.buildSaasApi("transfer.device.IntelligenceDataGet", requestData, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }
}
