/*
 * Queries alarms for several devices at once via cloud.message.GetDeviceAlarmMessageByLimit, each
 * device narrowed to chosen ap ids and channel ids. The caller adds DeviceListElement entries to
 * data.deviceList before build, which Gson-serializes data and returns buildSaasApi's result.
 * Response.parseData decodes AlarmListElement entries keyed by deviceId, each splitting its alarms
 * into apAlarms grouped by ap and chnAlarms grouped by channel. The two groups use separate
 * AlarmsElement and Skip classes, so their shapes are declared independently.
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

public class GetDeviceAlarmMessageByLimit extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        String json = new Gson().toJson(this.data);
        return buildSaasApi("cloud.message.GetDeviceAlarmMessageByLimit", json, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public List<DeviceListElement> deviceList = new ArrayList();

        public static class DeviceListElement {
            /**
             * apIds and channelIds start empty and are sent as [] when nothing is added; deviceId
             * is omitted when it is null.
             */
            public List<String> apIds = new ArrayList();
            public List<String> channelIds = new ArrayList();
            public String deviceId;
        }
    }

    public static class ResponseData {
        public List<AlarmListElement> alarmList = new ArrayList();

        public static class AlarmListElement {
            /**
             * Alarms sit three levels deep: device, then ap or channel, then the individual alarm.
             * Reaching one alarm takes alarmList.get(i).apAlarms.get(j).alarms.get(k), or the
             * chnAlarms equivalent.
             */
            public List<ApAlarmsElement> apAlarms = new ArrayList();
            public List<ChnAlarmsElement> chnAlarms = new ArrayList();
            public String deviceId;

            public static class ApAlarmsElement {
                public List<AlarmsElement> alarms = new ArrayList();
                public String apId;
                public String apName;
                public String apType;

                /**
                 * The ap-side alarm shape has the same fields as GetApAlarmMessage's entries:
                 * serverTime and isStopSosAlarm, but no pictures.
                 */
                public static class AlarmsElement {
                    public long alarmId;
                    public boolean hasLinkage;
                    public boolean isStopSosAlarm;
                    public String remark;
                    public String serverTime;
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

            public static class ChnAlarmsElement {
                public List<AlarmsElement> alarms = new ArrayList();
                public String channelId;
                public String channelName;

                /**
                 * The channel-side alarm shape is close to GetDeviceAlarmMessage's entries but has
                 * no channelId or objectType; the channel id sits on the enclosing
                 * ChnAlarmsElement.
                 */
                public static class AlarmsElement {
                    public long alarmId;
                    public String alarmIdStr;
                    public List<DetectElement> detect = new ArrayList();
                    public boolean hasLinkage;
                    public boolean isVeriFace;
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
                    /**
                     * typeInt is a String here while GetDeviceAlarmMessage declares it int; Gson
                     * reads a JSON number into this field as text.
                     */
                    public String typeInt;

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
