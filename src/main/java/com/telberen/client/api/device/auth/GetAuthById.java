/*
 * Builds a request for one authorization by id and parses the reply into its name, channels,
 * targets and role. build serializes data with Gson for buildSaasApi. createResponse gives a
 * Response whose parseData fills ResponseData, or leaves data null if Gson throws a
 * JsonParseException.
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
 * 获取授权详情API
 */
public class GetAuthById extends SaasApiRequest {
    public RequestData data = new RequestData();

    public GetAuthById(){
        super();
    }

    public boolean build() {
        return super.buildSaasApi("device.auth.GetAuthById", new Gson().toJson(data), "3421");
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
        public long id;
        public String authName;
        public List<AuthChannelsElement> authChannels = new ArrayList<>();
        public static class AuthChannelsElement{
            public String deviceCode;
            public String channelId;
        }
        /**
         * The JSON key read here is authTarget, singular, unlike the authTargets key read by
         * PageAuth.
         */
        public List<AuthTargetElement> authTarget = new ArrayList<>();
        public static class AuthTargetElement{
            public long friendId;
            public long groupId;
            public String groupName;
            /**
             * Each target has both friendId and groupId; whichever the reply omits stays 0.
             */
            public int memberType;
        }
        /**
         * role starts as an empty Role, so when the reply has no role key the caller gets a Role
         * with null strings and roleId 0 rather than null.
         */
        public Role role = new Role();
        public static class Role{
            public String authFunctions;
            public String roleName;
            public long roleId;
        }
    }

    /**
     * 请求参数
     */
    public static class RequestData{
        public long id;
    }
}
