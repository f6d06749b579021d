/*
 * Sends a device model, an AP model id and a language, and reads back a list of AP models. Each
 * model carries named text entries and named image addresses. build() serializes data with Gson
 * for buildSaasApi, and the Response from createResponse() maps the reply through nested
 * ResponseData types.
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

public class ApIntroductionInfosPageList extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * A parse failure is caught, its trace is printed, and data stays null.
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
     * apModelId is a primitive long, so it is always sent, as 0 if never set, while unset Strings
     * are omitted.
     */
    public static class RequestData {
        /**
         * 设备型号
         */
        public String deviceModelName;
        /**
         * AP型号ID
         */
        public long apModelId;
        /**
         * 内容语言
         */
        public String language;
    }

    public static class ResponseData {
        /**
         * Gson creates the object through the no-arg constructor, so a reply without apList leaves
         * this list empty instead of null.
         */
        public List<ApListElement> apList = new ArrayList<>();


        public static class ApListElement {

            /**
             * AP型号
             */
            public String apModelName;
            /**
             * ap型号id
             */
            public String apModelId;
            /**
             * 型号默认图
             */
            public String modelPic;

            /**
             * Pairs each introduction name with its content text. The list stays empty when the
             * key is absent.
             */
            public List<IntroductionsElement> introductions = new ArrayList<>();

            public List<ImagesElement> images = new ArrayList<>();

            public static class IntroductionsElement {

                public String introductionName;

                public String introductionContent;

            }

            /**
             * Pairs each image name with its URI.
             */
            public static class ImagesElement {

                public String imageName;

                public String imageURI;

            }

        }

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "client.config.ApIntroductionInfosPageList",
                new Gson().toJson(data),
                "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
