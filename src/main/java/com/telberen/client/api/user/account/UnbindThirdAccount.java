/*
 * Sends an auth code and its type under user.account.UnbindThirdAccount and parses a reply holding
 * only _nouse. The request is serialized from data when build runs.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UnbindThirdAccount extends SaasApiRequest {
    public static class RequestData{
        /**
         * Either field left null is omitted from the JSON body by Gson's default settings.
         */
        public String authCode; //认证码
        public String type; //码值的类型
    }
    public RequestData data;

    public static class ResponseData{
        public  int _nouse; //0
    }
    public  UnbindThirdAccount(){
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.UnbindThirdAccount", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse{
        public  ResponseData data;

        @Override
        public void parseData(JSONObject job){
            Gson gson = new Gson();
            try{
                // A JsonParseException is only printed, so data stays null after a failed parse.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }
    
}
