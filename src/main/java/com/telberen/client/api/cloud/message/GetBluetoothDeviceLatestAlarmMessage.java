/*
 * Sends a list of device ids to cloud.message.GetBluetoothDeviceLatestAlarmMessage and decodes the
 * alarm entries it returns. The caller adds DeviceListElement entries to data.deviceList before
 * build, which Gson-serializes data and returns buildSaasApi's result. Response.parseData fills
 * alarmList, and each element there carries its own deviceId, which is what ties an entry to one
 * of the requested devices.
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

public class GetBluetoothDeviceLatestAlarmMessage extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        String json = new Gson().toJson(this.data);
        return buildSaasApi("cloud.message.GetBluetoothDeviceLatestAlarmMessage", json, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * If nothing is added, this list is sent as [] rather than being omitted.
         */
        public List<DeviceListElement> deviceList = new ArrayList();

        public static class DeviceListElement {
            public String deviceId;
        }
    }

    public static class ResponseData {
        public List<AlarmListElement> alarmList = new ArrayList();

        public static class AlarmListElement {
            public long alarmId;
            public String deviceId;
            public String name;
            public String remark;
            public Skip skip = new Skip();
            public String time;
            public String title;
            public String type;
            /**
             * An int, so a reply without unread reads as 0.
             */
            public int unread;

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
