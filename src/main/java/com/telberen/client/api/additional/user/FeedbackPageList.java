/*
 * Pages through the user's app feedback entries, starting from the newest at id 0, with the cursor
 * and page size held in the public data field. build serializes that field with Gson for
 * buildSaasApi, and the Response from createResponse maps the reply into a list of summary
 * elements.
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
 * Description: 获取App建议反馈列表
 */
public class FeedbackPageList extends SaasApiRequest {

    public static class RequestData {
        public long feedbackId; // 反馈Id，默认0（0代表最新的，翻页传入feedbackList的最末一个feedbackId）
        /**
         * Never set by the constructor, so it defaults to 0 and is sent as 0 unless the caller
         * assigns a page size.
         */
        public int limit; // 每页条目

        public RequestData() {
            feedbackId = 0L;
        }
    }

    public static class ResponseData {
        public static class FeedbackListElement {
            public String type; // 反馈类型
            public String content;
            public long feedbackId; // 反馈Id
            public String time; // 提交时间
        }

        public List<FeedbackListElement> feedbackList;

        public ResponseData() {
            // Pre-filled so a reply without the feedbackList key still yields an empty list
            // instead of null, letting callers loop over it directly.
            this.feedbackList = new ArrayList<>();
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
        return buildSaasApi("additional.user.FeedbackPageList", gson.toJson(data), "3421");
    }
}
