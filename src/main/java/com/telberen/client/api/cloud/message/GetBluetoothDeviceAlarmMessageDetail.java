/*
 * Fetches one Bluetooth device alarm in full, including its content text, via
 * cloud.message.GetBluetoothDeviceAlarmMessageDetail, keyed by alarmId and deviceId. build
 * serializes data with Gson and returns buildSaasApi's result. Response.parseData decodes the
 * reply into a single Alarm object rather than a list.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetBluetoothDeviceAlarmMessageDetail extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        String json = new Gson().toJson(this.data);
        return buildSaasApi("cloud.message.GetBluetoothDeviceAlarmMessageDetail", json, "45308");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public long alarmId;
        public String deviceId;
    }

    public static class ResponseData {
        /**
         * Pre-built, so a reply without an alarm key still gives a non-null Alarm whose fields are
         * null or 0.
         */
        public Alarm alarm = new Alarm();

        public static class Alarm {
            public long alarmId;
            public String content;
            public String name;
            public String remark;
            public String time;
            public String title;
            public String type;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A malformed reply is only logged, and data then stays unassigned.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
