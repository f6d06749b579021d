/*
 * Fetches the client push settings. build serializes the ids and app key in data under
 * "user.push.GetClientPushConfig", and the Response from createResponse maps the reply onto
 * ResponseData. That reply carries a list of receive periods, Strings for sound, format and
 * language, and ints for timezone, mode, share switch and status.
 */
package com.telberen.client.api.user.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
* 获取客户端推送配置
*/
    public class GetClientPushConfig extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // The JSON is copied from data when build runs, so edits to data after this call do not
        // reach the request.
        return super.buildSaasApi("user.push.GetClientPushConfig", new Gson().toJson(data), "167749");
    }

    public static class RequestData {
        
        // 客户端推送id
        public String clientPushId;
        
        // mqtt推送id
        public String mqttPushId;
        
        // app标识符
        public String appKey;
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
                // Gson creates ResponseData through its no-arg constructor. If the reply has no
                // receiveTime key, the list stays empty instead of null, and int fields missing
                // from the reply stay 0.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public static class ResponseData {
        
        // 接收时间段
        public List<String> receiveTime;
        
        // 主人消息推送声音
        public String sound;
        
        // 时区
        public int timezoneOffset;
        
        // 时间格式
        public String timeFormat;
        
        // 声音模式
        public int mode;
        
        // 语言
        public String language;

        // 0: 关闭分享消息推送, 1: 打开分享消息推送
        public int shareSwitch;

        // 消息推送开关 0:关闭 1:打开
        public int status;
        public ResponseData() {
            // This empty default is what callers see whenever the reply leaves the key out.
            receiveTime = new ArrayList<>();
        }
    }
}
