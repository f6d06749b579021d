/*
 * Registers an account by sending its identity, region, password, type, verification code and push
 * id under user.account.Register. The reply maps only _nouse, so ResponseData brings no account
 * details back.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class Register extends  SaasApiRequest{
    public static class  RequestData{
        public String account;  //账号
        public String areaCode; //国家区号
        public String country;  //国家
        public String password; //密码
        public String type;  //账号类型
        public String validCode;    //注册验证码
        /**
         * Each String left null is dropped from the JSON by Gson's default settings, so unset
         * fields are absent from the body rather than sent as null.
         */
        public String clientPushId; //CID
    }
    public RequestData data;

    public  static class  ResponseData{
        public int _nouse;  //0
    }
    public Register(){
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.Register", new Gson().toJson(data), "73919");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject job) {
            Gson gson =new Gson();
            try {
                // A parse failure is printed and swallowed, leaving data null for the caller to
                // detect.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }
}
