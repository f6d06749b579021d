/*
 * Sends a two-step verification state string under user.account.SwitchTwoStepVerifyState and
 * parses a reply holding only _nouse. Set data.state before build, which serializes it at that
 * moment.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SwitchTwoStepVerifyState extends SaasApiRequest {
    public static class RequestData{
        /**
         * Sent as given with no check here; GetTwoStepVerifyState and Login both read a state back
         * as a String.
         */
        public String state; //双重验证状态
    }
    public RequestData data;

    public static class ResponseData{
        public int _nouse;
    }
    public SwitchTwoStepVerifyState(){
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.SwitchTwoStepVerifyState",new Gson().toJson(data), "57205");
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
                // If the JSON cannot be parsed the exception is printed and data stays null.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }
}
