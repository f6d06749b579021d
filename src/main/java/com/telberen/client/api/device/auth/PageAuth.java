/*
 * Builds a paged query for authorizations and parses each page into entries with their channels,
 * targets and role, plus paging totals. The caller sets pageNo and pageSize and calls build, which
 * serializes them with Gson for buildSaasApi. createResponse supplies a Response whose parseData
 * fills ResponseData, leaving data null if Gson throws a JsonParseException.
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
 * 分页获取授权信息API
 */
public class PageAuth extends SaasApiRequest {
    public RequestData data = new RequestData();

    public PageAuth(){
        super();
    }

    public boolean build() {
        return super.buildSaasApi("device.auth.PageAuth", new Gson().toJson(data), "3421");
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
         * The paging values are strings, and Gson reads a JSON number into a String field as its
         * text. A total of 25 therefore arrives as "25" and needs parsing before arithmetic.
         */
        public String totalCount;
        public String pageNo;
        public String pageSize;
        public static class ListElement{
            public long id;
            public String authName;
            public List<AuthChannelsElement> authChannels = new ArrayList<>();
            public static class AuthChannelsElement{
                public String deviceCode;
                public String channelId;
            }
            public List<AuthTargetsElement> authTargets = new ArrayList<>();
            public static class AuthTargetsElement{
                public long friendId;
                public long groupId;
                public String groupName;
                public int memberType;
            }
            /**
             * Each entry starts with an empty Role, so a missing role key yields null strings and
             * roleId 0, not a null role.
             */
            public Role role = new Role();
            public static class Role{
                public String authFunctions;
                public String roleName;
                public long roleId;
            }
        }
    }

    /**
     * 请求参数
     */
    public static class RequestData{
        /**
         * Strings, so page 1 is sent as the JSON string "1".
         */
        public String pageNo;
        public String pageSize;
    }
}
