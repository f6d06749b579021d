/*
 * Wraps the "wx.alarm.GetWxAlarm" call: callers set productId and deviceCode on data, build()
 * serialises them with Gson for buildSaasApi, and createResponse() returns the Response whose
 * parseData maps the reply onto result.
 */
package com.telberen.client.api.wx.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetWxAlarm extends SaasApiRequest {

    public static class ResponseData {
        public String result;
    }

    public static class RequestData {
        public String productId;
        public String deviceCode;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(dataObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A JsonParseException is only printed, leaving data null, so the caller sees no
                // result rather than an exception.
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String dataJson = gson.toJson(this.data);

        // Passes the operation name, the request JSON and a fixed string to buildSaasApi and
        // returns what it reports.
        return this.buildSaasApi("wx.alarm.GetWxAlarm", dataJson,
                "109761");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
