/*
 * Wraps the "wx.alarm.GetWxUserInfo" call: build() serialises the productId and deviceCode in data
 * with Gson for buildSaasApi, and the Response from createResponse() maps the reply's nickName and
 * pic into ResponseData.
 */
package com.telberen.client.api.wx.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetWxUserInfo extends SaasApiRequest {

    public static class ResponseData {
        public String nickName;
        public String pic;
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
                // Missing reply fields stay null in ResponseData; a parse failure is printed and
                // leaves data null.
                this.data = gson.fromJson(dataObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String dataJson = gson.toJson(this.data);

        // The result is whatever buildSaasApi reports for this operation name, request JSON and
        // fixed string.
        return this.buildSaasApi("wx.alarm.GetWxUserInfo", dataJson,
                "109761");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
