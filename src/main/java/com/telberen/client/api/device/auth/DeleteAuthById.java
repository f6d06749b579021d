/*
 * Builds a request that deletes an authorization given only its id. build serializes data with
 * Gson and hands it to buildSaasApi with the method name and the same fixed code as the other auth
 * requests. createResponse supplies a Response whose data holds only a placeholder field.
 */
package com.telberen.client.api.device.auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 删除授权API
 */
public class DeleteAuthById extends SaasApiRequest {
    public RequestData data = new RequestData();

    public DeleteAuthById(){
        super();
    }

    public boolean build() {
        return super.buildSaasApi("device.auth.DeleteAuthById", new Gson().toJson(data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }


    /**
     * 响应参数内容
     */
    public static class Response extends SaasApiResponse{
        public ResponseData data;
        public void parseData(JSONObject jsonBody){
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonBody.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * 响应数据
     */
    public static class ResponseData{
        public int _nouse;
    }

    /**
     * 请求参数
     */
    public static class RequestData{
        /**
         * Sent as 0 if never set, giving {"id":0}, since Gson always writes primitive fields.
         */
        public long id;
    }
}
