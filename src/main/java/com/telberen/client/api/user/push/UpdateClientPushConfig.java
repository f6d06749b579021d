/*
 * Updates the client push settings. It sends the same settings fields that GetClientPushConfig
 * returns, plus the ids and app key, under "user.push.UpdateClientPushConfig". The reply holds
 * only a placeholder.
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
* 更新客户端推送配置
*/
    public class UpdateClientPushConfig extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Passes the same third argument as GetClientPushConfig.
        return super.buildSaasApi("user.push.UpdateClientPushConfig", new Gson().toJson(data), "167749");
    }

    /**
     * The four int fields are always serialized. An untouched holder therefore sends status 0,
     * timezoneOffset 0 and shareSwitch 0, and status 0 is the off value, so copy the current
     * values from GetClientPushConfig first.
     */
    public static class RequestData {
        
        // 接收时间段
        public List<String> receiveTime;
        
        // 客户端推送id
        public String clientPushId;
        
        // mqtt推送id
        public String mqttPushId;
        
        // 消息推送开关 0:关闭 1:打开
        public int status;
        
        // app标识符
        public String appKey;
        
        // 主人消息推送声音
        public String sound;
        
        // 时区
        public int timezoneOffset;
        
        // 语言
        public String language;
        
        // 时间格式
        public String timeFormat;
        
        // 0: 关闭分享消息推送, 1: 打开分享消息推送
        public int shareSwitch;
        public RequestData() {
            // Because the list starts empty, build sends "receiveTime":[] instead of omitting the
            // key.
            receiveTime = new ArrayList<>();
        }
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
