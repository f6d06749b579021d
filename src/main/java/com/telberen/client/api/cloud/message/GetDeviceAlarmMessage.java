/*
 * Pages through alarm messages for one device, or one channel of it, via
 * cloud.message.GetDeviceAlarmMessage, filtered by alarm type and bounded by alarm ids, times and
 * count. data is filled first, and build Gson-serializes it and returns buildSaasApi's result.
 * Response.parseData decodes the reply into AlarmsElement entries that carry pictures, detection
 * results, smart-detect labels and a Skip.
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

public class GetDeviceAlarmMessage extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        String json = new Gson().toJson(this.data);
        return buildSaasApi("cloud.message.GetDeviceAlarmMessage", json, "127951");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String alarmType;
        /**
         * Each bound exists both as a long and as a String, and both are serialized. The long goes
         * out as 0 when unset; the String goes out only when it is non-null.
         */
        public long beginAlarmId;
        public String beginAlarmIdStr;
        public String beginTime;
        public String channelId;
        public int count;
        public String deviceId;
        public long endAlarmId;
        public String endAlarmIdStr;
        public String endTime;
    }

    public static class ResponseData {
        public List<AlarmsElement> alarms = new ArrayList();
        public String name;

        public static class AlarmsElement {
            /**
             * Gson reads alarmId as a long. A reply number outside the long range makes fromJson
             * throw, and parseData catches that.
             */
            public long alarmId;
            public String alarmIdStr;
            public String channelId;
            public List<DetectElement> detect = new ArrayList();
            public boolean hasLinkage;
            public boolean isVeriFace;
            public String labelType;
            public String lrecordStopTime;
            public String objectType;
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
            /**
             * typeInt is an int here, so a non-numeric reply value fails the whole parse and
             * leaves data unassigned.
             */
            public int typeInt;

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
