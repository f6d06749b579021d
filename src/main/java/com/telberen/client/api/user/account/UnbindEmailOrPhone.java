/*
 * Removes an email or phone from the account by sending account, type and validCode under
 * user.account.UnbindEmailOrPhone, and parses a reply holding only _nouse. Callers fill data
 * before build.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UnbindEmailOrPhone extends SaasApiRequest{
    public static class RequestData{
        public String account;  //手机或邮箱
        public String type; //账号类型
        public String validCode;    //验证码
    }
    public RequestData data;

    public static class ResponseData{
        public int _nouse;
    }
    public  UnbindEmailOrPhone(){
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Gson drops null strings, so an unset validCode is simply absent from the body.
        return buildSaasApi("user.account.UnbindEmailOrPhone",new Gson().toJson(data),"3421");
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
                // Bad JSON is printed and swallowed, leaving data null.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
