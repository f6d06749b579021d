/*
 * Asks for the image address of one device model, filtered by image type and language. It reads
 * back the URI together with the model name echoed in the reply. Fill data before calling build(),
 * which passes the Gson JSON to buildSaasApi.
 */
package com.telberen.client.api.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ClientModelImageInfoGetByDeviceModelName extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * Maps the reply onto ResponseData. If a JsonParseException occurs, the trace is printed
         * and data stays null.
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
         * 设备型号
         */
        public String deviceModelName;
        /**
         * 图片类型
         */
        public String imageType;
        /**
         * 语言
         * en-US
         */
        public String language;

    }

    /**
     * Either field is null if its key is missing from the reply, so check both.
     */
    public static class ResponseData {

        /**
         * 设备图片地址
         */
        public String deviceImageURI;
        /**
         * 请求的设备型号
         */
        public String deviceModelName;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Any of the three request Strings left null is omitted from the JSON.
        return buildSaasApi(
                "client.config.ClientModelImageInfoGetByDeviceModelName",
                new Gson().toJson(data),
                "22143");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
