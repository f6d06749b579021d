/*
 * Requests the list of charge categories for an appId and project and maps it to chargeType and
 * serverName pairs. build turns data into JSON with Gson for charge.info.GetChargeServerConfig.
 * The Response that createResponse returns then parses the reply in parseData.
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
 * com.telberen.client.api.charge.info.GetChargeServerConfig : 获取付费分类列表
 */

public class GetChargeServerConfig extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // Only the appId and project fields that are non-null appear in the body, because Gson
        // skips nulls by default.
        return buildSaasApi("charge.info.GetChargeServerConfig", new Gson().toJson(this.data), "111874");
    }

    public static class RequestData {
        public String appId;

        public String project;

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
                // A JsonParseException is swallowed after printing, so data stays null on a new
                // Response.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Stays an empty list when the reply has no serverList key. Each element's chargeType is
         * the value that the other charge.info requests take as their chargeType input.
         */
        public List<ServerListElement> serverList = new ArrayList<>();

        public static class ServerListElement {
            public String chargeType;

            // 名称（分类）
            public String serverName;

        }

    }
}
