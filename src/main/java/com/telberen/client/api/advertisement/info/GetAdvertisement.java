/*
 * Fetches four kinds of content advertising in one call: interstitial, feed, floating-window and
 * content lists. build sends a placeholder-only body through buildSaasApi, and the Response from
 * createResponse uses Gson in parseData to fill ResponseData.
 */
package com.telberen.client.api.advertisement.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Module: advertisement API: info request/response
 * Description: 获取内容广告
 */
public class GetAdvertisement extends SaasApiRequest {

    public static class RequestData {
        /**
         * Always sent as {"_nouse":0}; the request has no other content.
         */
        public int _nouse;

        public RequestData() {
            _nouse = 0;
        }
    }

    public static class ResponseData {
        /**
         * The four element types differ only in their id key, bouncedAdvertId, freshAdvertId or
         * advertisementId, which Gson matches by field name, so each must keep the key used in its
         * list.
         */
        public static class BouncedElement {
            public long bouncedAdvertId; // 插屏广告ID
            public String picUrl; // 封面图地址
            public String url;
            public String title;
        }
        public static class FreshElement {
            public long freshAdvertId; // 信息流广告ID
            public String picUrl; // 封面图地址
            public String url;
            public String title;
        }
        public static class MineElement {
            public long advertisementId; // 浮窗广告ID
            public String picUrl; // 封面图地址
            public String url;
            public String title;
        }
        public static class AdvertisementElement {
            public long advertisementId; // 广告ID
            public String picUrl; // 封面图地址
            public String url;
            public String title;
        }

        public List<BouncedElement> bounced; // 插屏广告列表
        public List<FreshElement> fresh; // 信息流广告列表
        public List<MineElement> mine; // 浮窗广告列表
        public List<AdvertisementElement> advertisement; // 内容广告列表

        /**
         * Every list starts empty, so a reply that omits one of the four keys leaves that list
         * empty rather than null; a reply that fails to parse still leaves Response.data null.
         */
        public ResponseData() {
            this.bounced = new ArrayList<>();
            this.fresh = new ArrayList<>();
            this.mine = new ArrayList<>();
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
        return buildSaasApi("advertisement.info.GetAdvertisement", gson.toJson(data), "48732");
    }
}
