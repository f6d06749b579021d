/*
 * Builds a request that deletes several roles at once by ID. build serializes data with Gson for
 * buildSaasApi, and the reply has only a placeholder field.
 */
package com.telberen.client.api.device.auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 删除角色列表API
 */
public class RoleBatchDelete extends SaasApiRequest {
    public RequestData data = new RequestData();

    public RoleBatchDelete(){
        super();
    }

    public boolean build() {
        return super.buildSaasApi("device.auth.RoleBatchDelete", new Gson().toJson(data), "3421");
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
         * Role IDs are strings here, though RoleAdd and RoleListGet return them as longs. A roleId
         * of 12 must therefore be added as "12". An empty list is sent as [].
         */
        public List<String> roleIdList = new ArrayList<>();
    }
}
