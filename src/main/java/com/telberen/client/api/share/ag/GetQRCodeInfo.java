/*
 * Sends a code string to share.ag.GetQRCodeInfo and binds the reply to the functions, nickname,
 * device id and hotspot id it describes. The reply's deviceId and apId carry the same field names
 * as the inputs of the other share.ag requests, and SetQRCodeShare takes the same single code
 * field.
 */
package com.telberen.client.api.share.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * GetQRCodeInfo 扫描二维码获得二维码详细信息
 */
public class GetQRCodeInfo extends SaasApiRequest {
    public static class RequestData {
        /**
         * If code is left null, Gson omits it and the payload is {}.
         */
        public String code;                          ///<char*, 二维码
    }

    public static class ResponseData {
        public String functions;                     ///<uint32, 授权功能，bit位表示
        public String nickname;                      ///<char*, string
        public String deviceId;                      ///<char*, 设备ID，绑定的时候获得 （必填）
        public String apId;                          ///<char*, 热点Id
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Each of the four String fields stays null when its key is missing. A
                // JsonParseException leaves data null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public GetQRCodeInfo.RequestData data;

    public GetQRCodeInfo() {
        super();
        this.data = new GetQRCodeInfo.RequestData();
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetQRCodeInfo.Response();
    }

    @Override
    public boolean build() {
        String uri = "share.ag.GetQRCodeInfo";
        Gson gson = new Gson();
        String strData = gson.toJson(data);
        // The code string is sent inside the JSON payload, not in the uri.
        String apiId = "3421";
        return this.buildSaasApi(uri, strData, apiId);
    }
}
