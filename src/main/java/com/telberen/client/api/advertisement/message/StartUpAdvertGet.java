/*
 * Fetches launch-screen advertisements for a given role: build serializes the public data field
 * with Gson for buildSaasApi, and the Response from createResponse fills a list of elements, each
 * carrying images, link, title, countdown and a serving window.
 */
package com.telberen.client.api.advertisement.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Module: advertisement API: message request/response
 * Description: 获取启动广告
 */
public class StartUpAdvertGet extends SaasApiRequest {

    public static class RequestData {
        public String role; // 终端用户 / 入驻商户
        /**
         * role is null until set, and Gson then omits it, so an unset role yields the body {}.
         */
        public RequestData() {
        }
    }

    public static class ResponseData {
        public static class AdvertisementElement {
            public long advertId; // 广告Id
            public String logoPicUrl; // 公司logo
            public String advertPicUrl; // 广告图片地址
            public String advertUrl; // 广告跳转地址
            public String title; // 广告标题
            public int countDown; // 倒计时/s
            /**
             * Read as plain long numbers; the unit is whatever the reply uses and nothing here
             * converts it.
             */
            public long startTime; // 投放开始时间
            public long endTime; // 投放结束时间
        }
        public List<AdvertisementElement> advertisement;

        public ResponseData() {
            // Pre-filled so a reply without the advertisement key gives an empty list instead of
            // null.
            this.advertisement = new ArrayList<>();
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
                // Only printed; data stays null.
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
        return buildSaasApi("advertisement.message.StartUpAdvertGet", gson.toJson(data), "46333");
    }
}
