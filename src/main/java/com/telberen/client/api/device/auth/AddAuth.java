/*
 * Builds a request that creates a device authorization, granting a role to friends and groups over
 * a set of device channels, and reads back the new authorization's id. data is serialized with
 * Gson when build runs and passed to buildSaasApi. createResponse supplies the Response whose
 * parseData fills ResponseData.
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
 * 添加设备授权API
 */
public class AddAuth extends SaasApiRequest {
    public RequestData data = new RequestData();

    public AddAuth(){
        super();
    }

    public boolean build() {
        return super.buildSaasApi("device.auth.AddAuth", new Gson().toJson(data), "3421");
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
         * Stays 0 when the reply has no id, and data itself stays null if parsing throws.
         */
        public long id;
    }

    /**
     * 请求参数
     */
    public static class RequestData{
        public String authName;
        public List<Long> friends = new ArrayList<>();
        public List<Long> groups = new ArrayList<>();
        public List<AuthChannelsElement> authChannels = new ArrayList<>();
        public long roleId;
        public static class AuthChannelsElement{
            public String deviceCode;
            /**
             * channelId is a string here, while the ability requests use an int channel ID.
             */
            public String channelId;
        }
    }
}
