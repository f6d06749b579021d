/*
 * Registers the client push settings. build serializes the ids, app key, timezone, time format,
 * sound, mode, language and system push type from data under "user.push.SetClientPushConfig". The
 * reply holds only a placeholder.
 */
package com.telberen.client.api.user.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 设置客户端推送配置
*/
    public class SetClientPushConfig extends SaasApiRequest {

    /**
     * timezoneOffset and mode are ints, so they are always written. Leaving them unset sends
     * "timezoneOffset":0 and "mode":0, whereas the listed modes are 1 and 2.
     */
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return super.buildSaasApi("user.push.SetClientPushConfig", new Gson().toJson(data), "163025");
    }

    public static class RequestData {
        
        // app标识符
        public String appKey;
        
        // 客户端推送id
        public String clientPushId;
        
        // mqtt推送id
        public String mqttPushId;
        
        // 用户时区
        public int timezoneOffset;
        
        // 时间格式 12/24
        public String timeFormat;
        
        // 推送声音类型
        public String sound;
        
        // 推送模式
        // 1：智能推送
        // 2：监听模式
        public int mode;
        
        // 语言
        public String language;
        
        // 厂商推送
        public String systemPushType;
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
                // Parse failures are printed and otherwise ignored; nothing in data depends on the
                // reply.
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
