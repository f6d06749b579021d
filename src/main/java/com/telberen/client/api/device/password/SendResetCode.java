/*
 * Asks the cloud to send a password-reset security code for a device. The caller fills data.
 * build() turns it into JSON with Gson and passes it to buildSaasApi under the method name
 * device.password.SendResetCode. createResponse supplies a Response that decodes the reply
 * payload.
 */
package com.telberen.client.api.device.password;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//用设备的重置二维码申请安全码，短信发到预留手机（或给定的号码）
public class SendResetCode extends SaasApiRequest {

    /**
     * qrCode is the reset QR code the LAN device handed out; an empty phone means the device's
     * reserved one.
     */
    public static class RequestData {
        public String qrCode;
        public String phone;
    }

    public static class ResponseData {
        /**
         * The reply has no meaningful field; this placeholder only gives Gson a class to fill.
         */
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.password.SendResetCode", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            try {
                data = new Gson().fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A malformed payload is printed and swallowed, so data is left null.
                e.printStackTrace();
            }
        }
    }
}
