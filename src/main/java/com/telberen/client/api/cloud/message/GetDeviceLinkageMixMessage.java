/*
 * Asks for the alarms linked to one alarm, named by device, channel, alarm id and product id, and
 * decodes the reply into a list of linked alarm entries that also carry productId and refId.
 * build() serialises data with Gson and passes it with the method name and a fingerprint string to
 * buildSaasApi. Replies are decoded by the Response from createResponse().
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

public class GetDeviceLinkageMixMessage extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
        public String channelId;
        /**
         * alarmId is a primitive long and is always written, as 0 if unset. Unset string fields
         * are omitted from the JSON.
         */
        public long alarmId;
        public String productId;
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String fingerPrint = "112603";
        Gson gson = new Gson();
        return buildSaasApi("cloud.message.GetDeviceLinkageMixMessage", gson.toJson(data), fingerPrint);
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Keys not declared in ResponseData are ignored. A type mismatch, such as text in
                // alarmId, throws a JsonParseException subclass.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // The exception is printed and not rethrown, so data stays null and callers see no
                // error.
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public static class AlarmsElement {
            public List<String> picUrl = new ArrayList<>();
            public String token;
            public String productId;
            public String thumbUrl;
            public String channelId;
            public String name;
            public String deviceId;
            public String type;
            public String time;
            public long alarmId;
            public String refId;
            public String title;
        }
        /**
         * alarms is pre-built, so a reply without that key leaves an empty list.
         */
        public List<AlarmsElement> alarms = new ArrayList<>();
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
