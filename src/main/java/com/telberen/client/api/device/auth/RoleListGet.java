/*
 * Builds a paged query for roles and parses each page into role entries with their isDefault flag
 * and authFunctions string. The caller sets pageNo and pageSize, which are serialized as JSON
 * strings when build runs. createResponse supplies a Response whose parseData fills ResponseData,
 * or leaves data null on a JsonParseException.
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
 * 分页获取角色列表API
 */
public class RoleListGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public RoleListGet(){
        super();
    }

    public boolean build() {
        return super.buildSaasApi("device.auth.RoleListGet", new Gson().toJson(data), "3421");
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
        public List<ListElement> list = new ArrayList<>();
        /**
         * Held as strings, like the request's paging fields, so a numeric value in the reply comes
         * back as its text.
         */
        public String totalCount;
        public String pageNo;
        public String pageSize;
        public static class ListElement{
            public long roleId;
            public int isDefault;
            public String roleName;
            public String authFunctions;
        }
    }

    /**
     * 请求参数
     */
    public static class RequestData{
        public String pageNo;
        public String pageSize;
    }
}
