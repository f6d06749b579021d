/*
 * Looks up the linkage records tied to one ap alarm via cloud.message.GetApLinkageMessage. The
 * request names the alarm by alarmId, apId and deviceId. build serializes data with Gson and
 * returns buildSaasApi's result, and Response.parseData maps the reply onto a list of
 * AlarmsElement entries, each carrying device, channel, picture and token fields.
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

public class GetApLinkageMessage extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        String json = new Gson().toJson(this.data);
        return buildSaasApi("cloud.message.GetApLinkageMessage", json, "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * A primitive long, so an unset alarmId is serialized as 0 rather than omitted.
         */
        public long alarmId;
        public String apId;
        public String deviceId;
    }

    public static class ResponseData {
        public List<AlarmsElement> alarms = new ArrayList();

        public static class AlarmsElement {
            public long alarmId;
            public String channelId;
            public String deviceId;
            public String name;
            /**
             * Starts empty, so a reply without picUrl still yields a list to iterate; a JSON null
             * overrides it.
             */
            public List<String> picUrl = new ArrayList();
            public String thumbUrl;
            public String time;
            public String title;
            public String token;
            public String type;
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
