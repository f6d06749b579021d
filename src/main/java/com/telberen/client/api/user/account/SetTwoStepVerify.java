/*
 * Sends an account, area code, type and verification code under user.account.SetTwoStepVerify and
 * parses a reply holding only _nouse. Callers fill data before build and read the result through
 * the Response from createResponse.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetTwoStepVerify extends SaasApiRequest {
    public static class RequestData{
        public String account;  //账号
        public String areaCode; //国家区号
        public String type; //账号类型
        public String validCode;    //验证码
    }
    public RequestData data;

    public static class ResponseData{
        public int _nouse; //0
    }

    public SetTwoStepVerify(){
        data =new RequestData();
    }

    @Override
    public boolean build() {
        // Passes the same third argument, 57205, as GetTwoStepVerifyState and
        // SwitchTwoStepVerifyState.
        return buildSaasApi("user.account.SetTwoStepVerify", new Gson().toJson(data), "57205");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject job) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, so data stays null on bad input.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
