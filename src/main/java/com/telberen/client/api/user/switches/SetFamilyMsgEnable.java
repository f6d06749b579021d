/*
 * Sets the message notification switch for one family by sending familyId and an int enable under
 * "user.switches.SetFamilyMsgEnable". The reply maps onto a placeholder.
 */
package com.telberen.client.api.user.switches;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 设置家庭消息通知开关
*/
    public class SetFamilyMsgEnable extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return super.buildSaasApi("user.switches.SetFamilyMsgEnable", new Gson().toJson(data), "167405");
    }

    /**
     * enable is an int, so it is always sent, and leaving it unset sends 0, as in
     * {"familyId":"f1","enable":0}. A null familyId is omitted.
     */
    public static class RequestData {
        
        // 家庭id
        public String familyId;
        
        // 是否开启
        public int enable;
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
                // A parse failure is printed and otherwise ignored.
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
