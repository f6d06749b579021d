/*
 * Turns message advertising on or off with an admin remark: the caller fills the public data
 * field, build serializes it with Gson for buildSaasApi, and the Response from createResponse
 * parses a reply carrying no fields the client reads.
 */
package com.telberen.client.api.advertisement.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Module: advertisement API: message request/response
 * Description: 开启或关闭消息广告
 */
public class SetSwitch extends SaasApiRequest {

    /**
     * Both fields start null and Gson omits null fields, so a request built without setting enable
     * sends an empty object {}.
     */
    public static class RequestData {
        public String enable; // 开关
        public String remark; // 管理员备注

        public RequestData() {
        }
    }

    public static class ResponseData {
        public int _nouse;

        public ResponseData() {
            _nouse = 0;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public Response() {
        }

        /**
         * overload TelberenResponse.parseData()
         */
        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // The failure is only printed and data stays null.
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("advertisement.message.SetSwitch", gson.toJson(data), "3421");
    }
}
