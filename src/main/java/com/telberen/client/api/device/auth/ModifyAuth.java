/*
 * Builds a request that updates an authorization chosen by id, sending its friend and group IDs,
 * device channels and role ID. build serializes data with Gson for buildSaasApi. The reply has
 * only a placeholder field.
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
 * 修改授权API
 */
public class ModifyAuth extends SaasApiRequest {
    public RequestData data = new RequestData();

    public ModifyAuth(){
        super();
    }

    public boolean build() {
        return super.buildSaasApi("device.auth.ModifyAuth", new Gson().toJson(data), "3421");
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
        public long id;
        public List<Long> friends = new ArrayList<>();
        public List<Long> groups = new ArrayList<>();
        public List<AuthChannelsElement> authChannels = new ArrayList<>();
        /**
         * Unlike AddAuth, there is no authName here. An unset roleId goes out as 0, since Gson
         * writes primitive fields even when they are left at their default.
         */
        public long roleId;
        public static class AuthChannelsElement{
            public String deviceCode;
            /**
             * channelId is a string, so a channel numbered 3 is sent as "3".
             */
            public String channelId;
        }
    }
}
