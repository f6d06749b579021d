/*
 * Sends device.password.ResetPassword with a deviceId, new password and validCode. It uses the
 * same flow as its sibling requests: in build(), data becomes Gson JSON for buildSaasApi, then the
 * Response's parseData turns the reply JSON into ResponseData.
 */
package com.telberen.client.api.device.password;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//通过验证码重置设备用户密码
public class ResetPassword extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
        public String newPassword;
        public String validCode;
    }

    public static class ResponseData {
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.password.ResetPassword",new Gson().toJson(data),"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Gson ignores reply keys that ResponseData lacks, so a reply without _nouse still
                // parses and leaves it at 0.
                data = gson.fromJson(json.toString(), ResponseData.class);
            }
            catch(JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
