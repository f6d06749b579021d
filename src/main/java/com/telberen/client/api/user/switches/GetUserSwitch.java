/*
 * Reads the personal push switch and the device sharing switch for a given client push id and mqtt
 * push id under "user.switches.GetUserSwitch". Both results come back as Strings.
 */
package com.telberen.client.api.user.switches;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 获取用户开关配置
*/
    public class GetUserSwitch extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Passes the same third argument as SetUserSwitch.
        return super.buildSaasApi("user.switches.GetUserSwitch", new Gson().toJson(data), "168327");
    }

    public static class RequestData {
        
        // 客户端推送id
        public String clientPushId;
        
        // mqtt推送id
        public String mqttPushId;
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
                // Values such as "1" stay Strings, so compare them with "1" rather than the int 1.
                // Missing keys leave the fields null.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public static class ResponseData {
        
        // 1 是允许设备分享 0是禁止设备分享
        public String shareSwitch;
        
        // 个人消息推送开关
        // 0:关闭 1:打开
        public String personalSwitch;

    }
}
