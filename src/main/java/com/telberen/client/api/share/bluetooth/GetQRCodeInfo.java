/*
 * Looks up a QR code with share.bluetooth.GetQRCodeInfo. The code string is sent as JSON, and the
 * reply is mapped onto device id and name, expiry days and time, and a nickname, all kept as
 * Strings.
 */
package com.telberen.client.api.share.bluetooth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetQRCodeInfo extends SaasApiRequest {

    public static class RequestData {
        /**
         * If code is left null, Gson's default settings drop it from the JSON, and the request
         * body becomes {}.
         */
        public String code;
    }
    public RequestData data;

    public GetQRCodeInfo() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // The JSON string is produced here from the current data, so later edits to data need
        // another build() call to take effect.
        return buildSaasApi("share.bluetooth.GetQRCodeInfo", new Gson().toJson(data), "8310");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String deviceId;
        public String deviceName;
        public String expireDays;
        public String expireTime;
        public String nickname;
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Expiry values are read as Strings. A numeric JSON value is still accepted,
                // because Gson's String adapter reads numbers as text.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
