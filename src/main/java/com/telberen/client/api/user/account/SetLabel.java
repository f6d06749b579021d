/*
 * Stores a user label under user.account.SetLabel: the caller puts a long in data.label, build
 * serializes it and the reply maps only to _nouse.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetLabel extends  SaasApiRequest {
    public static class RequestData{
        /**
         * Written as a JSON number and sent as 0 when unset; Login reads a field of the same name
         * and type back in its ResponseData.
         */
        public long label;  //用户标签
    }
    public RequestData data;

    public static class ResponseData{
        public  int _nouse;
    }

    public SetLabel(){
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.SetLabel", new Gson().toJson(data), "165280");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject job){
            Gson gson = new Gson();
            try{
                // Gson throws JsonParseException on bad JSON; it is printed and data keeps its
                // prior value, null on a fresh Response.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }
}
