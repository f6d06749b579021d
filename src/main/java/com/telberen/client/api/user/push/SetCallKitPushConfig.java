/*
 * Sends the CallKit push id with the client push id and app key under
 * "user.push.SetCallKitPushConfig". The reply maps onto a holder with only a placeholder.
 */
package com.telberen.client.api.user.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 设置CallKit推送配置
*/
    public class SetCallKitPushConfig extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Null ids are dropped from the JSON, so with only appKey set the body is
        // {"appKey":"..."}.
        return super.buildSaasApi("user.push.SetCallKitPushConfig", new Gson().toJson(data), "81160");
    }

    public static class RequestData {
        
        // 客户端推送id
        public String clientPushId;
        
        // 呼叫推送id
        public String callKitPushId;
        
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
                // data holds nothing beyond the placeholder, and a parse failure only prints a
                // trace.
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
