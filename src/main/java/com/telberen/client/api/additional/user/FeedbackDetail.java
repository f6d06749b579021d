/*
 * Fetches one feedback entry by id together with any reply: build serializes the public data field
 * with Gson for buildSaasApi, and the Response from createResponse maps the reply JSON into
 * ResponseData in parseData.
 */
package com.telberen.client.api.additional.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Module: additional API: user request/response
 * Description: App建议反馈详情
 */
public class FeedbackDetail extends SaasApiRequest {

    public static class RequestData {
        public long feedbackId; // 反馈Id

        public RequestData() {
            // Left at 0 the id is still sent, as {"feedbackId":0}, because Gson always writes
            // primitive fields; callers set the id of the entry they want.
            feedbackId = 0L;
        }
    }

    /**
     * Fields are matched to reply keys by exact name, and any key the reply lacks stays null, so
     * check each before use.
     */
    public static class ResponseData {
        public String type; // 反馈类型
        public String content; // 内容
        public String time; // 提交时间
        public String imageList; // 图片列表
        public String contact; // 联系方式
        public String router; // 路由器
        public String deviceId; // 设备ID
        public String deviceModel; // 设备型号
        public String account; // 账户
        public String replier; // 回复者
        public String reply; // 回复
        public String replyTime; // 回复时间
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
                // Only printed; data keeps its previous value, which is null on a fresh Response.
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
        return buildSaasApi("additional.user.FeedbackDetail", gson.toJson(data), "44867");
    }
}
