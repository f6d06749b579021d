/*
 * Queries the advertisements for the cloud-storage strategy. It takes no real input: the request
 * body carries only a placeholder field. build serializes data with Gson under
 * charge.info.GetStorageStrategyAdvert. The Response from createResponse parses the reply into a
 * list of adverts.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * com.telberen.client.api.charge.info.GetStorageStrategyAdvert : 云存储策略广告查询
 */

public class GetStorageStrategyAdvert extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // Since _nouse is a primitive int, Gson always writes it, and the body is {"_nouse":0}
        // unless the field is changed.
        return buildSaasApi("charge.info.GetStorageStrategyAdvert", new Gson().toJson(this.data), "3421");
    }

    /**
     * The only field is a placeholder. The request needs no input.
     */
    public static class RequestData {
        // useless
        public int _nouse;

    }


    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject paramJSONObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(paramJSONObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A parse failure is printed and leaves data null on a fresh Response.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Empty when the reply has no advert key.
         */
        public List<AdvertElement> advert = new ArrayList<>();

        /**
         * h5Url is used only when isHaveUrl is the string "1". For any other value the link is
         * ignored even if it is present.
         */
        public static class AdvertElement {
            // 广告展示类型
            public String advertType;

            // 是否有H5跳转链接（图片展示类型可以介绍云存储策略，此处可以放一个详细介绍的H5跳转路径）
            public String isHaveUrl;

            // H5跳转链接 [isHaveUrl等于1即有效]
            public String h5Url;

            // 图片链接
            public String picUrl;

        }

    }
}
