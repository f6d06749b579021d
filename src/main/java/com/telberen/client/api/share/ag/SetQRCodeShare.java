/*
 * Sends a code string to share.ag.SetQRCodeShare and expects no data back beyond a placeholder.
 * Its request payload has the same single code field as GetQRCodeInfo.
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
 SetQRCodeShare 设置通过二维码共享
 */
public class SetQRCodeShare extends SaasApiRequest {
    public static class RequestData {
        /**
         * Sent exactly as set; code "abc" serializes to {"code":"abc"}.
         */
        public String code;                          ///<char*, 二维码
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // With only _nouse declared, data is an object holding 0 unless parsing threw.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public SetQRCodeShare.RequestData data;

    public SetQRCodeShare() {
        super();
        this.data = new SetQRCodeShare.RequestData();
    }

    @Override
    public TelberenResponse createResponse() {
        return new SetQRCodeShare.Response();
    }

    @Override
    public boolean build() {
        String uri = "share.ag.SetQRCodeShare";
        Gson gson = new Gson();
        // Serialized at call time, so code must be set before build().
        String strData = gson.toJson(data);
        String apiId = "3421";
        return this.buildSaasApi(uri, strData, apiId);
    }
}
