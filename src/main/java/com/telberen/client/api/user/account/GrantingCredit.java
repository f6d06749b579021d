/*
 * Sends an account, its type and a verification code under user.account.GrantingCredit and parses
 * the reply into ResponseData. Callers set the public data fields first, then call build; the
 * reply goes through a fresh Response from createResponse.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GrantingCredit extends SaasApiRequest {
    public static class RequestData {
        public String account;  //账号 手机号或邮箱
        public String type;    //账号类型
        public String validCode;  //验证码 
    }
    public RequestData data;

    public static class ResponseData {
        /**
         * Maps a JSON key named _nouse if one comes back, otherwise keeps Java's default 0;
         * nothing else in the reply is read.
         */
        public int _nouse; //0
    }

    public GrantingCredit() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.GrantingCredit", new Gson().toJson(data), "82197");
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
                // Malformed or mistyped JSON makes Gson throw JsonParseException, which is only
                // printed, so data stays null.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
