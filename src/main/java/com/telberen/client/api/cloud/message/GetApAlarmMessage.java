/*
 * Fetches alarm messages for one ap under a device through cloud.message.GetApAlarmMessage,
 * bounded by alarm ids, times and a count. The caller sets fields on data before build, which
 * serializes data with Gson at that moment and passes the JSON to buildSaasApi, returning its
 * result. Response.parseData decodes the reply into ResponseData, whose alarms list holds
 * AlarmsElement entries, each with a nested Skip.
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

public class GetApAlarmMessage extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // Gson leaves out null Strings but always writes primitives, so an unset apId or beginTime
        // is absent, while an unset beginAlarmId, endAlarmId or count goes out as 0.
        String json = new Gson().toJson(this.data);
        return buildSaasApi("cloud.message.GetApAlarmMessage", json, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String apId;
        public long beginAlarmId;
        public String beginTime;
        public int count;
        public String deviceId;
        public long endAlarmId;
        public String endTime;
    }

    public static class ResponseData {
        public List<AlarmsElement> alarms = new ArrayList();
        public String apType;
        public String name;

        public static class AlarmsElement {
            public long alarmId;
            public boolean hasLinkage;
            public boolean isStopSosAlarm;
            public String remark;
            public String serverTime;
            /**
             * If the reply omits skip, Gson keeps this empty Skip; an explicit JSON null replaces
             * it with null.
             */
            public Skip skip = new Skip();
            public String subType;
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
