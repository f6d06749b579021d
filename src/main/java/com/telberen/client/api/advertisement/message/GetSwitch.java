/*
 * Reads the on/off switch for message advertising; build sends a placeholder-only body through
 * buildSaasApi, and the Response from createResponse parses the reply into ResponseData.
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
 * Description: 获取消息广告开关
 */
public class GetSwitch extends SaasApiRequest {

    public static class RequestData {
        public int _nouse;

        public RequestData() {
            this._nouse = 0;
        }
    }

    public static class ResponseData {
        /**
         * Kept as a String, so no boolean conversion happens here and callers interpret the text
         * themselves.
         */
        public String enable; // 开关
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
                // Only printed; data then stays null, so a null data means the switch state is
                // unknown rather than off.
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
        return buildSaasApi("advertisement.message.GetSwitch", gson.toJson(data), "3421");
    }
}
