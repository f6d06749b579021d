/*
 * Writes the offline reminder switch for one device by sending productId, deviceId and status as
 * JSON under "user.push.SetOfflineSwitch". It pairs with GetOfflineSwitch, which reads status back
 * as a String.
 */
package com.telberen.client.api.user.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 设置情景联动设备离线提醒开关
*/
    public class SetOfflineSwitch extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Passes the same third argument as GetOfflineSwitch.
        return super.buildSaasApi("user.push.SetOfflineSwitch", new Gson().toJson(data), "73322");
    }

    /**
     * All three fields are Strings, so a null status is left out of the JSON rather than sent as a
     * default value.
     */
    public static class RequestData {
        
        // 设备产品id
        public String productId;
        
        // 设备id
        public String deviceId;
        
        // 开关
        public String status;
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
