/*
 * Requests homepage alarm summaries for a list of devices that also carry product ids. Alarm ids
 * are grouped per channel and per AP. The reply nests per device into channel groups, AP groups
 * and a flat deviceAlarms list, each holding alarm entries with skip data, refId, skipUrl and
 * hasMute. build() serialises data with Gson and passes it with the method name and a fingerprint
 * string to buildSaasApi. Response.parseData decodes the reply, and callers read it from data
 * after checking that it is not null.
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

public class GetHomepageAlarmMixMessage extends SaasApiRequest {

    public static class RequestData {
        public static class DeviceListElement {
            public static class ChannelIdsElement {
                public String channelId;
                /**
                 * Each alarm id is sent as a JSON string. An empty list is written as [], so the
                 * key is always present.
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
            /**
             * productId is omitted from the JSON when null, like every other unset string in the
             * request.
             */
            public String productId;
        }
        public List<DeviceListElement> deviceList = new ArrayList<>();
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Null fields are dropped from the JSON. The boolean from buildSaasApi is the return
        // value.
        String fingerPrint = "112603";
        Gson gson = new Gson();
        return buildSaasApi("cloud.message.GetHomepageAlarmMixMessage", gson.toJson(data), fingerPrint);
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Keys missing from the reply keep the initialized empty lists and objects.
                // Unknown keys are ignored.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // The exception is printed and swallowed. data is then null on a fresh Response,
                // with no other failure signal.
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public static class AlarmListElement {
            public static class ChnAlarmsElement {
                public static class AlarmsElement {
                    public static class Message {
                        public int _nouse;
                    }
                    /**
                     * Gson reads only _nouse from a message object and ignores its other keys.
                     */
                    public Message message = new Message();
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
                    public String refId;
                    public String skipUrl;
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
                     * typeInt is a String, so numeric or text values are both kept as text.
                     */
                    public String typeInt;
                    public String time;
                    public boolean hasCloudRecord;
                    public boolean hasLinkage;
                    public boolean isVeriFace;
                    public String lrecordStopTime;
                    /**
                     * hasMute is a String here, unlike the boolean hasLinkage, so it is kept as
                     * text and a JSON boolean becomes "true" or "false".
                     */
                    public String hasMute;
                    public List<String> smartDetectList = new ArrayList<>();
                }
                public List<AlarmsElement> alarms = new ArrayList<>();
                public String channelId;
                public String channelName;
            }
            public List<ChnAlarmsElement> chnAlarms = new ArrayList<>();
            public String deviceId;
            public static class ApAlarmsElement {
                public static class AlarmsElement {
                    public static class Skip {
                        public List<String> action = new ArrayList<>();
                        public String view;
                    }
                    public Skip skip = new Skip();
                    public String skipUrl;
                    public long alarmId;
                    public String remark;
                    public boolean hasLinkage;
                    public String type;
                    public String subType;
                    public String title;
                    public String time;
                    /**
                     * serverTime and time are both kept as text with no conversion between them.
                     */
                    public String serverTime;
                    public String hasMute;
                    /**
                     * isStopSosAlarm defaults to false when its key is missing.
                     */
                    public boolean isStopSosAlarm;
                }
                public List<AlarmsElement> alarms = new ArrayList<>();
                public String apId;
                public String apType;
                public String apName;
            }
            public List<ApAlarmsElement> apAlarms = new ArrayList<>();
            /**
             * DeviceAlarmsElement uses the same fields as the channel AlarmsElement but sits
             * directly under the device, with no channel group around it.
             */
            public static class DeviceAlarmsElement {
                public static class Message {
                    public int _nouse;
                }
                public Message message = new Message();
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
                public String refId;
                public String skipUrl;
                public String token;
                /**
                 * alarmId is a long, so a non-numeric value fails the whole parse. alarmIdStr
                 * keeps its own text copy.
                 */
                public long alarmId;
                public String alarmIdStr;
                public String labelType;
                public String objectType;
                public String remark;
                public String title;
                public String type;
                public String subType;
                public String typeInt;
                public String time;
                public String hasMute;
                public boolean hasCloudRecord;
                public boolean hasLinkage;
                public boolean isVeriFace;
                public String lrecordStopTime;
                public List<String> smartDetectList = new ArrayList<>();
            }
            /**
             * deviceAlarms starts empty, so devices without device-level alarms still give an
             * iterable list.
             */
            public List<DeviceAlarmsElement> deviceAlarms = new ArrayList<>();

            public String productId;
        }
        public List<AlarmListElement> alarmList = new ArrayList<>();
    }

    @Override
    public TelberenResponse createResponse() {
        // Returns a new Response on each call, so parsed data is never shared.
        return new Response();
    }
}
