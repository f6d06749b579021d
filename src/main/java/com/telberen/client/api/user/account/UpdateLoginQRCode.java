/*
 * Sends a loginCode and a new status under user.account.UpdateLoginQRCode and parses a reply
 * holding only _nouse. QueryLoginQRCode reads a status for the same loginCode back.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateLoginQRCode extends SaasApiRequest {
    public static class RequestData{
        public String loginCode;    //登录码
        /**
         * Sent as free text with no check here; if left null Gson omits it and only loginCode goes
         * out.
         */
        public String status;   //状态
    }
    public RequestData data;

    public static class ResponseData{
        public int _nouse;  //0
    }
    public UpdateLoginQRCode(){
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.UpdateLoginQRCode", new Gson().toJson(data), "87068");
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
            try{
                // Failures are printed and swallowed, so data stays null for the caller to detect.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }
}
