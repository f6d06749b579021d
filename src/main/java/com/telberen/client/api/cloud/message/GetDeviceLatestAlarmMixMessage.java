/*
 * Fetches the newest alarms for a list of devices, where each entry also carries a product id and
 * a bluetooth field. Besides the channel and AP alarm lists, the reply adds one device-level alarm
 * record per device. build() serialises data with Gson and hands the JSON, the method name and a
 * fingerprint string to buildSaasApi. Response.parseData maps the reply onto ResponseData. The
 * declared field types set what the reply may contain: for example, alarmId is a String in
 * DeviceAlarm but a long in the channel and AP elements, and skip is text in DeviceAlarm but an
 * object elsewhere.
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

public class GetDeviceLatestAlarmMixMessage extends SaasApiRequest {

    public static class RequestData {
        public static class DeviceListElement {
            public String deviceId;
            public String productId;
            /**
             * isBluetooth is a String, so it goes out as a JSON string, not a boolean. Left null,
             * the key is left out of the request.
             */
            public String isBluetooth;
            public List<String> apIds = new ArrayList<>();
            public List<String> channelIds = new ArrayList<>();
        }
        public List<DeviceListElement> deviceList = new ArrayList<>();
    }
    /**
     * build() serialises this tree when it is called, so edits made afterwards do not change the
     * JSON already produced.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String fingerPrint = "153576";
        Gson gson = new Gson();
        // Null strings are omitted from the JSON, and empty lists are sent as []. The result of
        // buildSaasApi is returned as is.
        return buildSaasApi("cloud.message.GetDeviceLatestAlarmMixMessage", gson.toJson(data), fingerPrint);
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Keys absent from the reply leave the pre-built nested objects and empty lists in
                // place. Unknown keys are ignored.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Any JsonParseException is printed and swallowed. A fresh Response then keeps
                // data as null, so callers must check it.
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public static class AlarmListElement {
            public static class DeviceAlarm {
                public static class Message {
                    public int _nouse;
                }
                /**
                 * Gson ignores keys in the message object other than _nouse, so only that int is
                 * read from it.
                 */
                public Message message = new Message();
                public static class FileListElement {
                    public String refId;
                    public String downloadUrl;
                    public String eTag;
                }
                public List<FileListElement> fileList = new ArrayList<>();
                public static class SkipBluetooth {
                    public List<String> action = new ArrayList<>();
                    public String view;
                }
                /**
                 * skipBluetooth is a separate object from the String skip below, and each is
                 * filled from its own key.
                 */
                public SkipBluetooth skipBluetooth = new SkipBluetooth();
                public List<String> errorPageUrls = new ArrayList<>();
                public String defaultSkipUrl;
                public String remark;
                public String title;
                public String type;
                public String name;
                public String token;
                public String refId;
                /**
                 * alarmId is a String here, so a JSON number is accepted and kept as text. The
                 * long alarmId in ChnAlarmsElement would instead reject non-numeric text.
                 */
                public String alarmId;
                /**
                 * skip is a String here, while ChnAlarmsElement and ApAlarmsElement use a Skip
                 * object. A JSON object under this key makes Gson throw, which parseData catches,
                 * leaving data null.
                 */
                public String skip;
                public String skipUrl;
                public String time;
                public int unread;
            }
            /**
             * deviceAlarm is pre-built, so a reply without that key still yields an empty
             * DeviceAlarm rather than null.
             */
            public DeviceAlarm deviceAlarm = new DeviceAlarm();
            public static class ChnAlarmsElement {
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
                public String refId;
                public String skipUrl;
                public String thumbUrl;
                public String token;
                public long alarmId;
                public String alarmIdStr;
                public String channelId;
                public String objectType;
                public String name;
                public String type;
                public String time;
                public String remark;
                public String title;
                public int unread;
                public String lrecordStopTime;
                public List<String> smartDetectList = new ArrayList<>();
                /**
                 * typeInt is an int: a missing key leaves 0, and non-numeric text fails the whole
                 * parse.
                 */
                public int typeInt;
            }
            public List<ChnAlarmsElement> chnAlarms = new ArrayList<>();
            public static class ApAlarmsElement {
                public static class Skip {
                    public List<String> action = new ArrayList<>();
                    public String view;
                }
                public Skip skip = new Skip();
                public String refId;
                public String apId;
                public long alarmId;
                public String skipUrl;
                public boolean hasLinkage;
                public String apType;
                public String type;
                public String name;
                public String time;
                public String title;
                public int unread;
            }
            public List<ApAlarmsElement> apAlarms = new ArrayList<>();

            public String deviceId;
            /**
             * deviceId and productId are filled only when their keys are present; otherwise they
             * stay null.
             */
            public String productId;
        }
        public List<AlarmListElement> alarmList = new ArrayList<>();
    }

    @Override
    public TelberenResponse createResponse() {
        // A new Response is made per call, so one request's parsed data never leaks into another.
        return new Response();
    }
}
