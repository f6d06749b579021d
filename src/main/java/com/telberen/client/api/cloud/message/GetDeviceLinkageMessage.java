/*
 * Asks for the alarms linked to one alarm, named by device, channel and alarm id, and decodes the
 * reply into a flat list of alarm entries. build() serialises data to JSON with Gson and passes
 * it, the method name and a fingerprint string to buildSaasApi. createResponse() supplies the
 * Response whose parseData fills ResponseData.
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

public class GetDeviceLinkageMessage extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
        public String channelId;
        /**
         * alarmId is a primitive long, so Gson always sends it, as 0 when left unset. Null
         * deviceId or channelId keys are left out.
         */
        public long alarmId;
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String fingerPrint = "3421";
        Gson gson = new Gson();
        return buildSaasApi("cloud.message.GetDeviceLinkageMessage", gson.toJson(data), fingerPrint);
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Missing keys keep field initializers, so alarms and picUrl stay empty lists, not
                // null.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A parse failure is only printed, leaving data null on a fresh Response.
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public static class AlarmsElement {
            public List<String> picUrl = new ArrayList<>();
            public String token;
            public String thumbUrl;
            public String channelId;
            public String name;
            public String deviceId;
            public String type;
            public String time;
            public long alarmId;
            public String title;
        }
        /**
         * An empty list here means the reply had no alarms key or an empty array; both look the
         * same to callers.
         */
        public List<AlarmsElement> alarms = new ArrayList<>();
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
