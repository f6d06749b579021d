/*
 * Reads per-category message switches. Category names go out in data.switches under
 * "user.switches.GetMessageSwitch", and the reply becomes a list of user and global switch pairs
 * held as Strings.
 */
package com.telberen.client.api.user.switches;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
* 获取消息开关
*/
    public class GetMessageSwitch extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return super.buildSaasApi("user.switches.GetMessageSwitch", new Gson().toJson(data), "153488");
    }

    public static class RequestData {
        
        // 类别数组
        // 存储空间 rule_cloud_record
        // 情景联动 scene
        // APP控制 app_control
        // 设备控制 dev_control
        // 上下线 online_offline
        // 警报 alarm
        public List<String> switches;
        public RequestData() {
            // The list starts empty. Asking for "alarm" and "scene" sends
            // {"switches":["alarm","scene"]}.
            switches = new ArrayList<>();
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
        
        // 对应类别开关数组
        public List<SwitchesElement> switches;
        public ResponseData() {
            // This list stays empty when the reply has no switches key.
            switches = new ArrayList<>();
        }
        /**
         * Both fields are Strings and stay null when the reply leaves them out.
         */
        public static class SwitchesElement {
            
            // 该类别对应用户开关
            public String userSwitch;
            
            // 该类别对应全局开关
            public String enable;

        }
    }
}
