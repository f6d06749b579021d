/*
 * Submits an app feedback entry: build serializes the public data field with Gson and passes it to
 * buildSaasApi under the operation name, while createResponse supplies a Response whose parseData
 * maps the reply into a placeholder ResponseData. The reply carries no fields the client reads.
 */
package com.telberen.client.api.additional.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Module: additional API: user request/response
 * Description: 新增App建议反馈
 */
public class FeedbackAdd extends SaasApiRequest {

    /**
     * Unset String fields are left out of the JSON body because Gson skips nulls by default, so
     * only the fields a caller assigns are sent.
     */
    public static class RequestData {
        public String type; // 反馈类型
        public String content; // 内容
        public List<String> imageList; // 图片列表
        public String imageRegion;
        public String contact; // 联系方式
        public String router; // 路由器
        public String deviceId; // 设备ID
        public String deviceModel; // 设备型号

        public RequestData() {
            // Starts empty rather than null so callers can add images directly; an empty list is
            // sent as [].
            this.imageList = new ArrayList<>();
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
        return buildSaasApi("additional.user.FeedbackAdd", gson.toJson(data), "53750");
    }
}
