/*
 * Requests share.ag.ApBeSharedGet for a device and hotspot and reads back one share record:
 * authorised functions, account, user id, icon, alias and nickname. The flow matches the other
 * share.ag calls. Fill data, call build(), and let the Response from createResponse() bind the
 * reply with Gson.
 */
package com.telberen.client.api.share.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ApBeSharedGet extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;                                 ///<char*, 设备ID，绑定的时候获得 （必填）

        public String apId;                                     ///<char*, 热点Id
    }

    public static class ResponseData {
        /**
         * Held as a String. Gson reads a JSON number into it as text, so 5 becomes "5" and must be
         * parsed before any bit is tested.
         */
        public String functions;                     ///<uint32, 授权功能，bit位表示
        public String account;                       ///<char*, string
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
                // A key missing from the reply leaves its field null. A JsonParseException prints
                // a stack trace and leaves data null, so readers should null-check data before
                // use.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public ApBeSharedGet.RequestData data;

    public ApBeSharedGet() {
        super();
        this.data = new ApBeSharedGet.RequestData();
    }

    @Override
    public TelberenResponse createResponse() {
        return new ApBeSharedGet.Response();
    }

    @Override
    public boolean build() {
        String uri = "share.ag.ApBeSharedGet";
        Gson gson = new Gson();
        String strData = gson.toJson(data);
        // Same apiId as the other share.ag requests here; the uri is what differs between
        // operations.
        String apiId = "3421";
        return this.buildSaasApi(uri, strData, apiId);
    }
}
