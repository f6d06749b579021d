/*
 * Reads or updates the authorization status for personal-information collection; operateType
 * selects which of the two happens. build serializes data with Gson under
 * charge.info.GetOrSetPrivacyStatus. The Response from createResponse parses the reply into a
 * single status string.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * com.telberen.client.api.charge.info.GetOrSetPrivacyStatus : 获取个人信息收集授权展示
 */

public class GetOrSetPrivacyStatus extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // The query and the update go through the same method name; only operateType in the body
        // tells them apart.
        return buildSaasApi("charge.info.GetOrSetPrivacyStatus", new Gson().toJson(this.data), "3421");
    }

    /**
     * operateType is a string, so it has to be "0" or "1". If it is null, Gson leaves it out of
     * the body.
     */
    public static class RequestData {
        // 0-查询信息1-更新状态信息
        public String operateType;

        // 服务标识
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
                // If the reply cannot be parsed, data stays null and no status is available.
                e.printStackTrace();
            }
        }
    }

    /**
     * status is compared as text, and "0" means success.
     */
    public static class ResponseData {
        // 报错信息/状态 0：成功
        public String status;

    }
}
