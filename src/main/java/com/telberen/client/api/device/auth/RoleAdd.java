/*
 * Builds a request that creates a role with a name and an authFunctions string, and reads back the
 * new role's ID. build serializes data with Gson for buildSaasApi. createResponse supplies a
 * Response whose parseData fills ResponseData.
 */
package com.telberen.client.api.device.auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 添加角色API
 */
public class RoleAdd extends SaasApiRequest {
    public RequestData data = new RequestData();

    public RoleAdd(){
        super();
    }

    public boolean build() {
        return super.buildSaasApi("device.auth.RoleAdd", new Gson().toJson(data), "3421");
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
        /**
         * Stays 0 if the reply omits roleId, and data stays null if Gson throws while parsing.
         */
        public long roleId;
    }

    /**
     * 请求参数
     */
    public static class RequestData{
        public String roleName;
        public String authFunctions;
    }
}
