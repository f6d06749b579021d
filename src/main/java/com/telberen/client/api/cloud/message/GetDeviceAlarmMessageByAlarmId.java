/*
 * Fetches one device alarm identified by alarmId, channelId, deviceId and type via
 * cloud.message.GetDeviceAlarmMessageByAlarmId. build Gson-serializes data as it stands and
 * returns buildSaasApi's result. Response.parseData decodes the reply into ResponseData.alarm, a
 * single Alarm with the picture, detection and Skip fields of GetDeviceAlarmMessage's entries but
 * without alarmIdStr, channelId, isVeriFace, objectType or typeInt.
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

public class GetDeviceAlarmMessageByAlarmId extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        String json = new Gson().toJson(this.data);
        return buildSaasApi("cloud.message.GetDeviceAlarmMessageByAlarmId", json, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * The request has no String form of the id, so the alarm is addressed only by this long,
         * and 0 is sent if it is unset.
         */
        public long alarmId;
        public String channelId;
        public String deviceId;
        public String type;
    }

    public static class ResponseData {
        /**
         * Pre-built, so as long as parsing succeeds, a reply without alarm leaves an empty Alarm
         * rather than null.
         */
        public Alarm alarm = new Alarm();

        public static class Alarm {
            public long alarmId;
            public List<DetectElement> detect = new ArrayList();
            public boolean hasLinkage;
            public String labelType;
            public String lrecordStopTime;
            public List<String> picUrl = new ArrayList();
            public String remark;
            public List<String> smartDetectList = new ArrayList();
            public Skip skip = new Skip();
            public String subType;
            public String thumbUrl;
            public String time;
            public String title;
            public String token;
            public String type;

            public static class DetectElement {
                public String result;
                public String type;
            }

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
