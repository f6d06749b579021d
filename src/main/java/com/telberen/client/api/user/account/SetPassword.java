/*
 * Sets a password with a verification code, sending newPassword and validCode under
 * user.account.SetPassword, and parses a reply holding only _nouse. Unlike ModifyPassword, no old
 * password is sent.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetPassword extends SaasApiRequest {
    public static class RequestData{
        public  String newPassword;    //密码
        public String validCode;    //验证码
    }
    public RequestData data;

    public static class ResponseData{
        public int _nouse;
    }
    public SetPassword(){
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // The body reflects data when build runs; with validCode still null it is just
        // {"newPassword":"x"} for a password of x.
        return buildSaasApi("user.account.SetPassword", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends  SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject job) {
            Gson gson =new Gson();
            try{
                // A failed parse is only printed, so data stays null.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }
}
