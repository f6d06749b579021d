/*
 * Asks share.ag.GenerateQRCode for a share code covering a device, hotspot and set of functions,
 * and reads back the code, its type and an expiry value. The caller fills data, build() serializes
 * it into the buildSaasApi call, and the Response from createResponse() binds the reply to
 * ResponseData.
 */
package com.telberen.client.api.share.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GenerateQRCode extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;                                 ///<char*, 设备ID，绑定的时候获得 （必填）

        public String apId;                                     ///<char*, 热点Id

        /**
         * A String, so functions "7" is sent as "functions":"7" rather than as a JSON number.
         */
        public String functions;                     ///<uint32, 授权功能，bit位表示
    }

    public static class ResponseData {
        public String code;                          ///<char* 生成的二维码
        public String type;                          ///<uint8, 二维码类型
        /**
         * Primitive long, so a reply without expireTime reads as 0, not null. Callers cannot tell
         * a missing value from zero.
         */
        public long expireTime;                     ///<int64, 二维码过期时间
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Only the stack trace is printed here; data stays null and nothing is rethrown.
                e.printStackTrace();
            }
        }
    }

    public GenerateQRCode.RequestData data;

    public GenerateQRCode() {
        super();
        this.data = new GenerateQRCode.RequestData();
    }

    @Override
    public TelberenResponse createResponse() {
        return new GenerateQRCode.Response();
    }

    @Override
    public boolean build() {
        String uri = "share.ag.GenerateQRCode";
        Gson gson = new Gson();
        String strData = gson.toJson(data);
        String apiId = "3421";
        return this.buildSaasApi(uri, strData, apiId);
    }
}
