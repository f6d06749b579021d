/*
 * Builds a query for the authorizations on one device channel and parses the reply into per-user
 * entries and share counts. build serializes deviceId and channelId with Gson for buildSaasApi.
 * createResponse supplies a Response whose parseData fills ResponseData.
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
 * 获取设备授权列表API
 */
public class DeviceAuthGet extends SaasApiRequest {
    public RequestData data = new RequestData();

    public DeviceAuthGet(){
        super();
    }

    public boolean build() {
        return super.buildSaasApi("device.auth.DeviceAuthGet", new Gson().toJson(data), "3421");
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
        public List<AuthInfosElement> authInfos = new ArrayList<>();
        /**
         * Both counts stay 0 when the reply omits them, so a 0 does not by itself show that the
         * key was present.
         */
        public int leftShareCount;
        public int allowShareCount;
        public static class AuthInfosElement{
            public long userId;
            public String functions;
        }
    }

    /**
     * 请求参数
     */
    public static class RequestData{
        public String deviceId;
        /**
         * Gson leaves null fields out of the JSON, so setting only deviceId sends a body with that
         * key alone.
         */
        public String channelId;
    }
}
