/*
 * Reports a click or show on a launch-screen advertisement: the caller sets the id and operation
 * in the public data field, build serializes it with Gson for buildSaasApi, and the Response from
 * createResponse parses a reply with no fields the client reads.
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
 * Description: 操作启动广告
 */
public class StartUpAdvertOperate extends SaasApiRequest {

    public static class RequestData {
        public long advertisementId; // 广告ID
        public String operation; // 操作类型 ( click = 点击, show = 展示 )

        public RequestData() {
            // The id is always sent, as 0 until set, while operation is left out of the body as
            // long as it is null.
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
                // Only printed, so the caller gets no signal beyond data remaining null.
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
        return buildSaasApi("advertisement.message.StartUpAdvertOperate", gson.toJson(data), "3421");
    }
}
