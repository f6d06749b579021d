/*
 * Sends device.password.PasswordModify with a device id, username and the old and new passwords as
 * plain fields of the Gson JSON given to buildSaasApi. The reply is parsed into a ResponseData
 * holding only _nouse.
 */
package com.telberen.client.api.device.password;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//设备用户密码修改
public class PasswordModify extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
        public String username;
        public String oldPassword;
        public String newPassword;
    }

    public static class ResponseData {
        public int _nouse;
    }

    /**
     * Fill this before build(), since build() serializes it at call time. Changes made afterwards
     * do not reach the JSON string built earlier.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.password.PasswordModify",new Gson().toJson(data),"3421");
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
                data = gson.fromJson(json.toString(), ResponseData.class);
            }
            catch(JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
