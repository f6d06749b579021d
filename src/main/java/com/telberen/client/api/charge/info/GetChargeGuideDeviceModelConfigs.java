/*
 * Queries guide device-model configurations for one chargeType and maps the reply onto typed
 * objects. A caller fills data and calls build, which serializes data with Gson and passes it to
 * buildSaasApi under the method name charge.info.GetChargeGuideDeviceModelConfigs. createResponse
 * supplies a Response, and its parseData turns the reply's JSON object into a ResponseData.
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
 * com.telberen.client.api.charge.info.GetChargeGuideDeviceModelConfigs : 获取设备引导绑定机型批量查询
 */

public class GetChargeGuideDeviceModelConfigs extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // Gson leaves null fields out by default, so an unset chargeType is sent as an empty
        // object. The boolean from buildSaasApi is returned unchanged.
        return buildSaasApi("charge.info.GetChargeGuideDeviceModelConfigs", new Gson().toJson(this.data), "5407");
    }

    public static class RequestData {
        public String chargeType;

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
                // On malformed JSON the trace is printed and data is not assigned, so on a fresh
                // Response it stays null and readers must check for that.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Gson builds ResponseData through its no-arg constructor, so a reply without a
         * guideConfigs key leaves this list empty instead of null.
         */
        public List<GuideConfigsElement> guideConfigs = new ArrayList<>();

        public static class GuideConfigsElement {
            public String deviceModel;

            public String goodsName;

            public String goodsTag;

            public String goodsUrl;

            public String picUrl;

        }

    }
}
