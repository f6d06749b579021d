/*
 * Calls user.account.ThirdAccountCancellation with a body of just {"_nouse":0} and reads back four
 * boolean flags about the account.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ThirdAccountCancellation extends SaasApiRequest {
    public static class RequestData{
        public int _nouse;  //不用管
    }
    public RequestData data;

    public static class ResponseData{
        /**
         * Each flag defaults to false when its key is absent, so a missing flag cannot be told
         * from an explicit false.
         */
        public boolean bHaveBindDev;    //绑定设备
        public boolean bHaveShareDev;   //共享设备
        public boolean bMallOrder;  //订单
        public boolean bOpenUser;   //open账号
    }

    public ThirdAccountCancellation(){
        data =new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.ThirdAccountCancellation",new Gson().toJson(data), "152174");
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
                // A JsonParseException is printed and data remains null, so check it before
                // reading the flags.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
}
