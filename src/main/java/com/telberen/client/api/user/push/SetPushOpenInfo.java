/*
 * Reports where push was switched on by sending the type string under "user.push.SetPushOpenInfo".
 * The reply maps onto a placeholder only.
 */
package com.telberen.client.api.user.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 设置推送开启信息
*/
    public class SetPushOpenInfo extends SaasApiRequest {

    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return super.buildSaasApi("user.push.SetPushOpenInfo", new Gson().toJson(data), "3421");
    }

    /**
     * type is a String, so the values go out as "0" or "1". If it is left null the body is {}.
     */
    public static class RequestData {
        
        // 0app内开启
        // 1 app外开启
        public String type;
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
                // A parse failure only prints a trace; data then stays null.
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
