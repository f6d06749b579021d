/*
 * Sends the client push id under user.account.Logout and reads back a reply whose only mapped
 * field is _nouse. Set data.clientPushId before build, which serializes data at that moment.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public  class Logout extends SaasApiRequest {
    public static class RequestData{
        /**
         * Left null, Gson omits the key, so the body becomes an empty JSON object.
         */
        public  String clientPushId;   //推送id
    }
    public RequestData data;

    public static class ResponseData{
        public int _nouse;  //0
    }

    public Logout(){
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.Logout", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        /**
         * Stays null until parseData runs and remains null if parsing failed.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject job){
            Gson gson =new Gson();
            try{
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }
}
