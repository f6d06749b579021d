/*
 * Fetches the introduction of one device model in one language: named text entries, named image
 * URIs, and the newest update time. That update time can later be sent to IntroductionInfosCheck.
 * build() serializes data for buildSaasApi, and createResponse() provides the parser.
 */
package com.telberen.client.api.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IntroductionInfosGetByLanguageModel extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * A JsonParseException leaves data null after the trace is printed.
         */
        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Unset fields are omitted, so, for example, setting only language sends {"language":"en-US"}.
     */
    public static class RequestData {
        /**
         * 设备型号
         */
        public String deviceModelName;
        /**
         * 语言
         * en-US
         */
        public String language;

    }

    /**
     * Both lists start empty and stay empty when the reply omits them. updateTime stays null in
     * that case.
     */
    public static class ResponseData {

        public List<IntroductionsElement> introductions = new ArrayList<>();

        public List<ImagesElement> images = new ArrayList<>();
        /**
         * 最新的更新时间
         */
        public String updateTime;

        /**
         * Pairs an introduction name with its content.
         */
        public static class IntroductionsElement {
            /**
             * 介绍内容名
             */
            public String introductionName;
            /**
             * 介绍内容
             */
            public String introductionContent;

        }

        /**
         * Pairs an image name with its address.
         */
        public static class ImagesElement {

            /**
             * 图片名称
             */
            public String imageName;

            /**
             * 图片地址
             */
            public String imageURI;

        }

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "client.config.IntroductionInfosGetByLanguageModel",
                new Gson().toJson(data),
                "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
