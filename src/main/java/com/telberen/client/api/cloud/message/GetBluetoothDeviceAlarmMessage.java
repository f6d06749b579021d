/*
 * Pages through alarm messages for one Bluetooth device via
 * cloud.message.GetBluetoothDeviceAlarmMessage, optionally filtered by alarmType and bounded by
 * alarm ids, times and count. Fields go into data before build, which Gson-serializes them and
 * returns buildSaasApi's result. Response.parseData turns the reply into a device name plus
 * AlarmsElement entries, each with a Skip holding a view and action strings.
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

public class GetBluetoothDeviceAlarmMessage extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        String json = new Gson().toJson(this.data);
        return buildSaasApi("cloud.message.GetBluetoothDeviceAlarmMessage", json, "74756");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String alarmType;
        /**
         * beginAlarmId, endAlarmId and count are primitives, so leaving them unset sends 0 for
         * each. The String filters differ: Gson drops them when they are null.
         */
        public long beginAlarmId;
        public String beginTime;
        public int count;
        public String deviceId;
        public long endAlarmId;
        public String endTime;
    }

    public static class ResponseData {
        public List<AlarmsElement> alarms = new ArrayList();
        public String name;

        public static class AlarmsElement {
            public long alarmId;
            public boolean hasMoreInfo;
            public String name;
            public String remark;
            public Skip skip = new Skip();
            public String time;
            public String title;
            public String type;

            public static class Skip {
                public List<String> action = new ArrayList();
                public String view;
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
