/*
 * Wraps the "wx.alarm.GetWxQrCode" call: data is serialised with Gson in build() and passed to
 * buildSaasApi, and the Response created by createResponse() parses the reply into ResponseData.
 */
package com.telberen.client.api.wx.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetWxQrCode extends SaasApiRequest {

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
                // Gson fills only fields present in the reply and ignores the others, so _nouse
                // stays 0 when absent.
                this.data = gson.fromJson(dataObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fields left null are dropped from the JSON under Gson's default settings.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String dataJson = gson.toJson(this.data);

        return this.buildSaasApi("wx.alarm.GetWxQrCode", dataJson,
                "109761");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
