/*
 * Fetches, for one language, the device image configuration grouped by device type. Each group
 * lists model names with their image URIs, and the reply includes the newest update time. build()
 * serializes data via Gson for buildSaasApi, and createResponse() supplies the parser.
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

/**
 * 得到设备图片url
 */
public class DeviceModelImageInfosGetByLanguage extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * Parse errors are printed and leave data null.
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

    public static class RequestData {

        /**
         * 语言
         * en-US
         */
        public String language;

    }

    /**
     * Nests two levels deep, so one ResponseData can hold several device types, each with several
     * models.
     */
    public static class ResponseData {

        /**
         * 最新的更新时间
         */
        public String updateTime;

        /**
         * Kept empty, not null, when the reply has no such key, because Gson starts from the field
         * initializer.
         */
        public List<DeviceTypeConfigsElement> deviceTypeConfigs = new ArrayList<>();

        public static class DeviceTypeConfigsElement {
            /**
             * 设备类型
             */
            public String deviceType;

            /**
             * Holds the models under one device type, and is empty if none are given.
             */
            public List<DevicesElement> devices = new ArrayList<>();

            public static class DevicesElement {

                /**
                 * 设备型号
                 */
                public String deviceModelName;

                /**
                 * 设备图片地址
                 */
                public String deviceImageURI;

            }

        }

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "client.config.DeviceModelImageInfosGetByLanguage",
                new Gson().toJson(data),
                "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
