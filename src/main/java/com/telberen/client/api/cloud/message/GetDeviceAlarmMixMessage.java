/*
 * Pages through a device's mixed alarm feed via cloud.message.GetDeviceAlarmMixMessage, using the
 * same id, time and count bounds as GetDeviceAlarmMessage plus a productId. data is filled first,
 * and build Gson-serializes it and returns buildSaasApi's result. Response.parseData decodes the
 * reply into AlarmsElement entries that add name, refId, skipUrl, hasMute and a Message holder to
 * the usual picture, detection and Skip fields.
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

public class GetDeviceAlarmMixMessage extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        String json = new Gson().toJson(this.data);
        return buildSaasApi("cloud.message.GetDeviceAlarmMixMessage", json, "127951");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String alarmType;
        public long beginAlarmId;
        public String beginAlarmIdStr;
        public String beginTime;
        public String channelId;
        public int count;
        public String deviceId;
        public long endAlarmId;
        public String endAlarmIdStr;
        public String endTime;
        /**
         * The only request field beyond GetDeviceAlarmMessage's; it is omitted from the JSON when
         * null.
         */
        public String productId;
    }

    public static class ResponseData {
        public List<AlarmsElement> alarms = new ArrayList();
        public String name;

        public static class AlarmsElement {
            public long alarmId;
            public String alarmIdStr;
            public String channelId;
            public List<DetectElement> detect = new ArrayList();
            public boolean hasLinkage;
            /**
             * hasMute is a String, not a boolean, so Gson keeps a JSON true or false as the text
             * "true" or "false", and callers must compare it as a string.
             */
            public String hasMute;
            public boolean isVeriFace;
            public String labelType;
            public String lrecordStopTime;
            public Message message = new Message();
            public String name;
            public String objectType;
            public List<String> picUrl = new ArrayList();
            public String refId;
            public String remark;
            public List<String> smartDetectList = new ArrayList();
            public Skip skip = new Skip();
            public String skipUrl;
            public String subType;
            public String thumbUrl;
            public String time;
            public String title;
            public String token;
            public String type;
            /**
             * A String here, unlike the int in GetDeviceAlarmMessage, so numeric and text values
             * both parse.
             */
            public String typeInt;

            public static class Message {
                /**
                 * Gson matches this field only to a reply key spelled exactly the same; any other
                 * key inside message is ignored.
                 */
                public String iot消息上报的outputData;
            }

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
