/*
 * Reports a click or show event on a content advertisement: the caller sets the id and operation
 * in the public data field, build serializes it with Gson for buildSaasApi, and the Response from
 * createResponse parses a reply with no fields the client reads.
 */
package com.telberen.client.api.advertisement.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Module: advertisement API: info request/response
 * Description: 操作内容广告
 */
public class OperateAdvertisement extends SaasApiRequest {

    public static class RequestData {
        public long advertisementId; // 广告ID
        public String operation; // 操作类型 ( click = 点击, show = 展示 )
        public String closeType; // 关闭类型 （企业/用户）

        public RequestData() {
            // The id defaults to 0 and is always written to the body; operation and closeType are
            // omitted by Gson while null.
            advertisementId = 0L;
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
                // The failure is only printed, so the caller sees no error and data stays null.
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
        return buildSaasApi("advertisement.info.OperateAdvertisement", gson.toJson(data), "3421");
    }
}
