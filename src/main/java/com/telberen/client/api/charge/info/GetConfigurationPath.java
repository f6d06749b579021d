/*
 * Retrieves the list of jump entries, each a type and a URL, for one jump-path type. build encodes
 * data with Gson for charge.info.GetConfigurationPath. The Response obtained from createResponse
 * fills data in parseData.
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
 * com.telberen.client.api.charge.info.GetConfigurationPath : 获取福币跳转入口(配置入口)list
 */

public class GetConfigurationPath extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // A null type is dropped from the Gson output, so the body becomes {}. The result of
        // buildSaasApi is passed through.
        return buildSaasApi("charge.info.GetConfigurationPath", new Gson().toJson(this.data), "75700");
    }

    public static class RequestData {
        // 跳转路径type
        public String type;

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
                // Parse failures are only printed, and data is then left unassigned.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * An initialised empty list, so a reply without services iterates as zero entries instead
         * of throwing on null.
         */
        public List<ServicesElement> services = new ArrayList<>();

        public static class ServicesElement {
            // 联系方式类型
            public String type;

            // 跳转链接
            public String url;

        }

    }
}
