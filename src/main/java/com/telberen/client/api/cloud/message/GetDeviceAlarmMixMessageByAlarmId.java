/*
 * Fetches one entry of the mixed alarm feed via cloud.message.GetDeviceAlarmMixMessageByAlarmId,
 * keyed by alarmId, channelId, deviceId, productId and type. build Gson-serializes data and
 * returns buildSaasApi's result. Unlike GetDeviceAlarmMessageByAlarmId, Response.parseData maps
 * the reply object directly onto ResponseData's own fields, with no wrapping alarm or alarms key.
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

public class GetDeviceAlarmMixMessageByAlarmId extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        String json = new Gson().toJson(this.data);
        return buildSaasApi("cloud.message.GetDeviceAlarmMixMessageByAlarmId", json, "120092");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public long alarmId;
        public String channelId;
        public String deviceId;
        public String productId;
        public String type;
    }

    public static class ResponseData {
        /**
         * The fields sit at the top level, so every key of the reply JSON is matched against them.
         * An alarm wrapped in a nested object would leave them all at their defaults.
         */
        public long alarmId;
        public List<DetectElement> detect = new ArrayList();
        public boolean hasLinkage;
        public String hasMute;
        public String labelType;
        public String lrecordStopTime;
        public List<String> picUrl = new ArrayList();
        public String refId;
        public String remark;
        public List<String> smartDetectList = new ArrayList();
        /**
         * Defaults to an empty Skip when the reply lacks skip. detect, picUrl and smartDetectList
         * likewise start as empty lists.
         */
        public Skip skip = new Skip();
        public String skipUrl;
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
