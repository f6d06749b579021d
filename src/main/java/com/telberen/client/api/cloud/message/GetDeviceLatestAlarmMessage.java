/*
 * Requests the newest alarm messages for a set of devices, narrowed per device by AP ids and
 * channel ids. Callers fill the public data tree, then build() turns it into JSON with Gson and
 * passes that JSON to buildSaasApi along with the method name and a fingerprint string. The reply
 * goes to the Response returned by createResponse(). Its parseData maps the JSON onto a
 * ResponseData tree that holds, for each device, separate lists of channel alarms and AP alarms.
 * The nested classes are plain public-field holders, so their field names and types are the wire
 * format.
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

public class GetDeviceLatestAlarmMessage extends SaasApiRequest {

    /**
     * Each DeviceListElement is one device to query. Its id lists start empty, so Gson writes them
     * as [] rather than leaving them out when the caller adds no ids.
     */
    public static class RequestData {
        public static class DeviceListElement {
            public String deviceId;
            public List<String> apIds = new ArrayList<>();
            public List<String> channelIds = new ArrayList<>();
        }
        public List<DeviceListElement> deviceList = new ArrayList<>();
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String fingerPrint = "3421";
        Gson gson = new Gson();
        // Gson leaves null fields, such as an unset deviceId, out of the JSON. The boolean from
        // buildSaasApi is returned unchanged.
        return buildSaasApi("cloud.message.GetDeviceLatestAlarmMessage", gson.toJson(data), fingerPrint);
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A key missing from the reply keeps the field's initializer, so lists stay empty
                // rather than null. A value of the wrong shape, such as text in the int field
                // typeInt, raises a JsonParseException subclass.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // After a parse failure the exception is only printed. data keeps its earlier
                // value, which is null on a fresh Response.
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public static class AlarmListElement {
            public static class ChnAlarmsElement {
                public static class DetectElement {
                    public String result;
                    public String type;
                }
                public List<DetectElement> detect = new ArrayList<>();
                public static class Skip {
                    public List<String> action = new ArrayList<>();
                    public String view;
                }
                public Skip skip = new Skip();
                public List<String> picUrl = new ArrayList<>();
                public String thumbUrl;
                public String token;
                /**
                 * alarmId is read as a long and alarmIdStr as text, each from its own key. A
                 * non-numeric alarmId fails the whole parse.
                 */
                public long alarmId;
                public String alarmIdStr;
                public String channelId;
                public String objectType;
                public String name;
                public String type;
                public int typeInt;
                public String time;
                public String remark;
                public String title;
                public int unread;
                public List<String> smartDetectList = new ArrayList<>();
                public String lrecordStopTime;
            }
            public static class ApAlarmsElement {
                public static class Skip {
                    public List<String> action = new ArrayList<>();
                    public String view;
                }
                public Skip skip = new Skip();
                public String apId;
                public long alarmId;
                public boolean hasLinkage;
                public String apType;
                public String type;
                public String name;
                public String time;
                public String title;
                public int unread;
            }
            public String deviceId;
            public List<ChnAlarmsElement> chnAlarms = new ArrayList<>();
            public List<ApAlarmsElement> apAlarms = new ArrayList<>();
        }
        public List<AlarmListElement> alarmList = new ArrayList<>();
    }

    @Override
    public TelberenResponse createResponse() {
        // Each call returns a new Response, so parsed data is never shared between requests.
        return new Response();
    }
}
