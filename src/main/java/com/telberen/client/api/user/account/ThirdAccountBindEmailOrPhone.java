/*
 * Attaches an email or phone to the account by sending account, areaCode, merge, type and
 * validCode under user.account.ThirdAccountBindEmailOrPhone. The reply carries profile fields plus
 * setPasswordValidCode, parsed into ResponseData by the Response that createResponse returns.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ThirdAccountBindEmailOrPhone extends SaasApiRequest{

    public static class RequestData{
        public String account;  //手机或邮箱
        public String areaCode; //国家区号
        /**
         * An int, so it is sent even when unset, as 0; any other value must be assigned before
         * build.
         */
        public int merge;   //账号合并标志
        public String type; //账号类型
        public String validCode;    //验证码
    }
    public RequestData data;

    public static class ResponseData{
        public String avatarMD5;    //头像MD5值
        public String avatarUrl;    //头像Url
        public String country;  //国家
        public String nickname; //昵称
        public int role;    //角色
        /**
         * Shares its name with SetNewPassword's request field, so a value read here can be passed
         * there unchanged.
         */
        public String setPasswordValidCode; //设置密码验证码
        public long userId; //用户id
    }
    public ThirdAccountBindEmailOrPhone(){
        data =new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.ThirdAccountBindEmailOrPhone", new Gson().toJson(data), "45875");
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
                // Parsing failures are printed and swallowed, leaving data null, and absent
                // numeric fields such as userId stay 0.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
