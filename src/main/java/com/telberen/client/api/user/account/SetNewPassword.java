/*
 * Sets a new password for an account identified by account and type, proving it with
 * setPasswordValidCode and naming a usage, under user.account.SetNewPassword. The reply is parsed
 * into a ResponseData with only _nouse.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetNewPassword extends SaasApiRequest {
    public static class RequestData {
        public String account;     //手机或邮箱
        public String type;      //账号类型
        public String password;    //新的密码
        /**
         * Same name as the field returned in ThirdAccountBindEmailOrPhone's ResponseData, so that
         * value can be assigned here as is.
         */
        public String setPasswordValidCode;    //验证码
        public String usage;    //用法
    }
    public RequestData data;

    public static class ResponseData{
        public int _nouse;
    }
    public SetNewPassword(){
        data  = new RequestData();
    }

    @Override
    public boolean build() {
        // Field names become JSON keys exactly as written, since this Gson has no naming policy,
        // so renaming a field changes the key the server receives.
        return buildSaasApi("user.account.SetNewPassword",new Gson().toJson(data),"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject job) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
