/*
 * Calls device.password.VerifyPassword with productId, username, password and deviceId. It passes
 * "80944" as the third buildSaasApi argument, where several sibling requests pass "3421". The
 * reply is then parsed through the Response into ResponseData.
 */
package com.telberen.client.api.device.password;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

// 验证设备用户密码
public class VerifyPassword extends SaasApiRequest {

    public static class RequestData {
        public String productId;
        public String username;
        public String password;
        public String deviceId;
    }

    public static class ResponseData {
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.password.VerifyPassword",new Gson().toJson(data),"80944");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException, data keeps its prior value. A null json argument would
                // throw NullPointerException at toString before Gson runs, and this catch does not
                // handle that.
                data = gson.fromJson(json.toString(), ResponseData.class);
            }
            catch(JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
