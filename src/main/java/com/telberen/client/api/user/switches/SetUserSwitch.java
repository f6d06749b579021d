/*
 * Writes the personal push switch and the device sharing switch for a client push id and mqtt push
 * id under "user.switches.SetUserSwitch". These are the two values GetUserSwitch reads.
 */
package com.telberen.client.api.user.switches;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 设置用户开关配置
*/
    public class SetUserSwitch extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Passes the same third argument as GetUserSwitch.
        return super.buildSaasApi("user.switches.SetUserSwitch", new Gson().toJson(data), "168327");
    }

    /**
     * All fields are Strings, so an unset switch is omitted rather than sent as 0. Setting only
     * shareSwitch to "0" sends {"shareSwitch":"0"}.
     */
    public static class RequestData {
        
        // 个人消息推送开关
        // 0:关闭 1:打开
        public String personalSwitch;
        
        // 客户端推送id
        public String clientPushId;
        
        // mqtt推送id
        public String mqttPushId;
        
        // 1 是允许分享设备 0 是禁止分享设备
        public String shareSwitch;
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
                // A parse failure only prints a trace, and data stays null on a fresh Response.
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
