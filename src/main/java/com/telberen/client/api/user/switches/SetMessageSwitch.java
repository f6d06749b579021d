/*
 * Changes per-category message switches. Each element of data.switches names a category and ON or
 * OFF, build sends the list under "user.switches.SetMessageSwitch", and the reply carries only a
 * placeholder.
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
* 设置消息开关
*/
    public class SetMessageSwitch extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return super.buildSaasApi("user.switches.SetMessageSwitch", new Gson().toJson(data), "153490");
    }

    public static class RequestData {
        
        // 要修改的开关列表
        public List<SwitchesElement> switches;
        public RequestData() {
            // Several categories can change in one request. Muting alarms alone sends
            // {"switches":[{"enable":"OFF","userSwitch":"alarm"}]}.
            switches = new ArrayList<>();
        }
        /**
         * Both fields are Strings, so an element with a null field goes out without that key.
         */
        public static class SwitchesElement {
            
            // 修改的全局开关
            // ON|OFF
            public String enable;
            
            // 修改的类别
            // 存储空间 rule_cloud_record
            // 情景联动 scene
            // APP控制 app_control
            // 设备控制 dev_control
            // 上下线 online_offline
            // 警报 alarm
            public String userSwitch;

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
