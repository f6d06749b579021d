/*
 * Asks for suggested device names for a model, language and group name. It reads back a list of
 * name entries. build() sends the Gson form of data through buildSaasApi, and createResponse()
 * provides the Response that parses it.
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

public class GetRecommendDeviceNames extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * Leaves data null after printing the trace if the reply cannot be mapped.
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
     * Any of the three Strings left null is omitted from the request JSON.
     */
    public static class RequestData {
        /**
         * 语言设置
         */
        public String language;
        /**
         * 型号名称
         */
        public String deviceModelName;
        /**
         * 分组名称
         */
        public String catalog;

    }

    /**
     * Stays empty when no names key is returned, so callers can iterate without a null check.
     */
    public static class ResponseData {
        /**
         * 设备名称列表
         */
        public List<NamesElement> names = new ArrayList<>();

        /**
         * Wraps each name in an object, matching a reply of the form {"names":[{"name":"..."}]}.
         */
        public static class NamesElement {

            public String name;

        }

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "client.config.GetRecommendDeviceNames",
                new Gson().toJson(data),
                "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
