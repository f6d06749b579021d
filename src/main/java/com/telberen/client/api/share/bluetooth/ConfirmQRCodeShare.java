/*
 * Sends the share.bluetooth.ConfirmQRCodeShare operation. Callers fill data with a confirm flag,
 * functions and sharedId, then build() serializes it to JSON with Gson and passes it to
 * buildSaasApi. The reply goes into the Response that createResponse supplies, and its parseData
 * maps the JSON onto a one-field ResponseData.
 */
package com.telberen.client.api.share.bluetooth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ConfirmQRCodeShare extends SaasApiRequest {

    public static class RequestData {
        public boolean confirm;
        public String  functions;
        public String sharedId;
    }
    public RequestData data;

    public ConfirmQRCodeShare() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Gson writes data as it stands at this call. It omits null Strings such as an unset
        // sharedId, but it always writes confirm, which is false if never set.
        return buildSaasApi("share.bluetooth.ConfirmQRCodeShare", new Gson().toJson(data), "42953");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public int _nouse;
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
