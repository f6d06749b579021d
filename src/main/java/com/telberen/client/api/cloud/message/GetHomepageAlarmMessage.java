/*
 * Requests homepage alarm summaries for a list of devices. For each AP and channel, the request
 * can list alarm ids. The reply nests per device, then per channel or AP, then a list of alarms,
 * with each group carrying its name and messageFlag. build() serialises data with Gson and passes
 * it with the method name and a fingerprint string to buildSaasApi. parseData in the Response from
 * createResponse() fills ResponseData.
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

public class GetHomepageAlarmMessage extends SaasApiRequest {

    public static class RequestData {
        public static class DeviceListElement {
            public static class ChannelIdsElement {
                /**
                 * Gson writes each field under its own name, so the JSON key is exactly channalId
                 * as spelled here. Renaming the field changes the key sent.
                 */
                public String channalId;
                /**
                 * alarmId is a list of strings, so each id goes out as a JSON string, and an empty
                 * list is sent as [].
                 */
                public List<String> alarmId = new ArrayList<>();
            }
            public static class ApIdsElement {
                public String apId;
                public List<String> alarmId = new ArrayList<>();
            }
            public String deviceId;
            public List<ApIdsElement> apIds = new ArrayList<>();
            public List<ChannelIdsElement> channelIds = new ArrayList<>();
        }
        /**
         * Devices are sent in list order, and an empty list produces "deviceList":[].
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String fingerPrint = "9872";
        Gson gson = new Gson();
        // Null fields are left out of the JSON. The boolean from buildSaasApi is returned
        // unchanged.
        return buildSaasApi("cloud.message.GetHomepageAlarmMessage", gson.toJson(data), fingerPrint);
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Missing keys keep initializers, so nested lists and the Skip objects are never
                // null unless the JSON holds an explicit null.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A parse failure is printed only, leaving data null on a fresh Response.
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public static class AlarmListElement {
            public static class ChnAlarmsElement {
                public static class AlarmsElement {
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
                    public long alarmId;
                    public String alarmIdStr;
                    public String labelType;
                    public String objectType;
                    public String remark;
                    public String title;
                    public String type;
                    public String subType;
                    /**
                     * typeInt is a String here, so a JSON number is accepted and kept as text.
                     */
                    public String typeInt;
                    public String time;
                    /**
                     * The boolean flags become false when their keys are missing.
                     */
                    public boolean hasCloudRecord;
                    public boolean hasLinkage;
                    public boolean isVeriFace;
                    public String lrecordStopTime;
                    public List<String> smartDetectList = new ArrayList<>();
                }
                public List<AlarmsElement> alarms = new ArrayList<>();
                /**
                 * messageFlag sits on the channel group, not on each alarm, so one value covers
                 * every alarm in alarms.
                 */
                public String messageFlag;
                public String channelId;
                public String channelName;
            }
            public List<ChnAlarmsElement> chnAlarms = new ArrayList<>();
            public static class ApAlarmsElement {
                public static class AlarmsElement {
                    public static class Skip {
                        public List<String> action = new ArrayList<>();
                        public String view;
                    }
                    public Skip skip = new Skip();
                    public long alarmId;
                    public String remark;
                    public boolean hasLinkage;
                    public String type;
                    public String subType;
                    public String title;
                    public String time;
                    /**
                     * serverTime is kept as text next to time; both are copied as given, with no
                     * conversion.
                     */
                    public String serverTime;
                    public boolean isStopSosAlarm;
                }
                public List<AlarmsElement> alarms = new ArrayList<>();
                public String apId;
                public String apType;
                public String messageFlag;
                public String apName;
            }
            public List<ApAlarmsElement> apAlarms = new ArrayList<>();
            /**
             * deviceId is the only field tying each alarmList entry back to a requested device.
             */
            public String deviceId;
        }
        public List<AlarmListElement> alarmList = new ArrayList<>();
    }

    @Override
    public TelberenResponse createResponse() {
        // A new Response per call keeps parsed data separate between requests.
        return new Response();
    }
}
