/*
 * Requests alarm counts for a device or channel over a date range via
 * cloud.message.GetDeviceAlarmMessageStatistics, limited to the listed labelTypes. build
 * Gson-serializes data and returns buildSaasApi's result. Response.parseData decodes
 * StatisticsElement entries, each holding a date, a totalCount and a list of AlarmsElement entries
 * that give a count, color and icon per type.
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

public class GetDeviceAlarmMessageStatistics extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        String json = new Gson().toJson(this.data);
        return buildSaasApi("cloud.message.GetDeviceAlarmMessageStatistics", json, "137435");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String endDate;
        /**
         * Sent as [] when empty; productId, startDate and endDate are dropped when null.
         */
        public List<String> labelTypes = new ArrayList();
        public String productId;
        public String startDate;
    }

    public static class ResponseData {
        public List<StatisticsElement> statistics = new ArrayList();

        public static class StatisticsElement {
            public List<AlarmsElement> alarms = new ArrayList();
            public String date;
            /**
             * Read as given; nothing here checks that it equals the sum of the alarms counts.
             */
            public int totalCount;

            public static class AlarmsElement {
                public String color;
                public int count;
                public String icon;
                public String type;
            }
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
