/*
 * Turns the user experience program on or off by sending enable under
 * "user.push.SetUserExperienceSwitch". GetUserExperienceSwitch returns a field of the same name.
 */
package com.telberen.client.api.user.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 设置用户体验计划开关
*/
    public class SetUserExperienceSwitch extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Passes the same third argument as SetPushOpenInfo.
        return super.buildSaasApi("user.push.SetUserExperienceSwitch", new Gson().toJson(data), "3421");
    }

    /**
     * enable is free text, so turning the program on sends {"enable":"ON"}, and a null value sends
     * {}.
     */
    public static class RequestData {
        
        // 是否开启用户体验计划:ON|OFF
        public String enable;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public static class ResponseData {
        
        // 占位
        public int _nouse;

    }
}
