/*
 * Reads the offline reminder switch for one device. productId and deviceId go out as JSON under
 * "user.push.GetOfflineSwitch", and the reply's status is kept as a String.
 */
package com.telberen.client.api.user.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 获取情景联动设备离线提醒开关
*/
    public class GetOfflineSwitch extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Passes the same third argument as SetOfflineSwitch.
        return super.buildSaasApi("user.push.GetOfflineSwitch", new Gson().toJson(data), "73322");
    }

    public static class RequestData {
        
        // 设备产品id
        public String productId;
        
        // 设备id
        public String deviceId;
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
                // A JsonParseException is only printed, so on a fresh Response data stays null and
                // must be checked before reading status.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public static class ResponseData {
        
        // 开关是否打开
        public String status;

    }
}
