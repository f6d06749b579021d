/*
 * Changes global switches. Each SwitchesElement in data.switches pairs a category with ON or OFF,
 * build sends the whole list under "user.switches.SetEnable", and the reply is a placeholder.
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
* 设置全局开关
*/
    public class SetEnable extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Passes the same third argument as GetEnable.
        return super.buildSaasApi("user.switches.SetEnable", new Gson().toJson(data), "164142");
    }

    public static class RequestData {
        
        // 要修改的开关列表
        public List<SwitchesElement> switches;
        public RequestData() {
            // An untouched list sends {"switches":[]}. Turning device scene linkage off sends
            // {"switches":[{"enable":"OFF","userSwitch":"dev_scene"}]}.
            switches = new ArrayList<>();
        }
        /**
         * A null field inside an element is dropped from that element's JSON object.
         */
        public static class SwitchesElement {
            
            // 修改的全局开关
            // ON|OFF
            public String enable;
            
            // 修改的类别
            // 设备情景联动 dev_scene
            // 云情景联动 cloud_scene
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
