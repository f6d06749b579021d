/*
 * Sends share.ag.ApBeSharedGetPlus with a device id and hotspot id and binds the reply to one
 * ResponseData with the same fields as ApBeSharedGet's. In request handling only the uri string
 * differs between the two classes. Callers set data after construction, call build() to serialize
 * it into the buildSaasApi call, and read Response.data once the Response from createResponse()
 * has parsed the reply.
 */
package com.telberen.client.api.share.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 *
 ApBeSharedGetPlus 获取指定我所共享的热点信息详细

 */
public class ApBeSharedGetPlus extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;                                 ///<char*, 设备ID，绑定的时候获得 （必填）

        public String apId;                                     ///<char*, 热点Id
    }

    public static class ResponseData {
        public String functions;                     ///<uint32, 授权功能，bit位表示
        public String account;                       ///<char*, string
        /**
         * Kept as a String, so a numeric value in the reply arrives as its digits, e.g. 12345
         * becomes "12345".
         */
        public String shareTime;                     ///<uint32, 共享时间，无效字段
        public String userId;                        ///<char*, string
        public String userIcon;                      ///<char*, string
        public String friendAlias;                   ///<char*, string
        public String nickname;                      ///<char*, string
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Missing keys stay null. On a JsonParseException the trace is printed and data
                // remains null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public ApBeSharedGetPlus.RequestData data;

    public ApBeSharedGetPlus() {
        super();
        this.data = new ApBeSharedGetPlus.RequestData();
    }

    @Override
    public TelberenResponse createResponse() {
        return new ApBeSharedGetPlus.Response();
    }

    @Override
    public boolean build() {
        String uri = "share.ag.ApBeSharedGetPlus";
        Gson gson = new Gson();
        // Gson leaves out null fields, so a request with only apId set carries no deviceId key at
        // all.
        String strData = gson.toJson(data);
        String apiId = "3421";
        return this.buildSaasApi(uri, strData, apiId);
    }
}
