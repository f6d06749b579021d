/*
 * Reads message notification switches per family. Family ids go in data.switches, and the reply
 * lists each family with its id, name and an int enable flag.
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
* 获取家庭消息通知开关
*/
    public class GetFamilyMsgEnable extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return super.buildSaasApi("user.switches.GetFamilyMsgEnable", new Gson().toJson(data), "164288");
    }

    public static class RequestData {
        
        // 家庭id数组
        public List<String> switches;
        public RequestData() {
            // The key is always sent; with ids "a" and "b" added the body is
            // {"switches":["a","b"]}.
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
        
        // 家庭开关数组
        public List<SwitchesElement> switches;
        public ResponseData() {
            // This list stays empty when the reply omits switches, rather than becoming null.
            switches = new ArrayList<>();
        }
        /**
         * enable is an int here, the same type SetFamilyMsgEnable sends, so a value read here can
         * be sent back unchanged, and a missing key reads as 0.
         */
        public static class SwitchesElement {
            
            // 是否开启
            public int enable;
            
            // 家庭id
            public String familyId;
            
            // 家庭名字
            public String familyName;

        }
    }
}
