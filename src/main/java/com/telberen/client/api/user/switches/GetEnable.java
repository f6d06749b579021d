/*
 * Queries global switches by category. The caller adds category names to data.switches, build
 * sends them under "user.switches.GetEnable", and the reply becomes a list of SwitchesElement
 * entries holding the user switch, visibility and global switch as Strings.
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
* 获取开关
*/
    public class GetEnable extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return super.buildSaasApi("user.switches.GetEnable", new Gson().toJson(data), "164142");
    }

    public static class RequestData {
        
        // 类别数组
        // 设备情景联动 dev_scene
        // 云情景联动 cloud_scene
        public List<String> switches;
        public RequestData() {
            // An untouched list sends {"switches":[]}, and adding "dev_scene" sends
            // {"switches":["dev_scene"]}.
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
        
        // 类别数组
        public List<SwitchesElement> switches;
        public ResponseData() {
            // This list stays empty when the reply has no switches key, so iterating it needs no
            // null check in that case.
            switches = new ArrayList<>();
        }
        /**
         * Each element's fields are Strings and are null when the reply omits them.
         */
        public static class SwitchesElement {
            
            // 类别对应的用户开关
            public String userSwitch;
            
            // 是否显示开关
            public String isShowSwitch;
            
            // 类别对应的全局开关
            public String enable;

        }
    }
}
