/*
 * Wraps the "wx.alarm.SetWxAlarm" call, which sends an enable value along with productId and
 * deviceCode; build() serialises data with Gson for buildSaasApi, and createResponse() supplies
 * the Response that parses result and picUrl.
 */
package com.telberen.client.api.wx.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetWxAlarm extends SaasApiRequest {

    public static class ResponseData {
        public String result;
        public String picUrl;
    }

    public static class RequestData {
        public String productId;
        public String deviceCode;
        /**
         * Sent as a string exactly as set; left null, Gson's default settings omit it from the
         * JSON.
         */
        public String enable;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(dataObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On malformed data only the stack trace is printed and data stays null.
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String dataJson = gson.toJson(this.data);

        return this.buildSaasApi("wx.alarm.SetWxAlarm", dataJson,
                "109761");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
