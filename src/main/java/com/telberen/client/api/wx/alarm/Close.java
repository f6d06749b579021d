/*
 * Wraps the "wx.alarm.Close" call: callers fill data, build() turns it into JSON and hands it to
 * buildSaasApi, and createResponse() supplies the Response that parses the reply into
 * ResponseData.
 */
package com.telberen.client.api.wx.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class Close extends SaasApiRequest {

    public static class ResponseData {
        public int _nouse;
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
                // On malformed reply data the stack trace is printed and data stays null, so
                // readers of Response.data must check for null.
                e.printStackTrace();
            }
        }
    }

    /**
     * Serialised by Gson in build(); fields left null are omitted from the JSON under Gson's
     * default settings.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String dataJson = gson.toJson(this.data);

        return this.buildSaasApi("wx.alarm.Close", dataJson,
                "109761");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
