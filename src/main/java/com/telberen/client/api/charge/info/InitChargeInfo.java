/*
 * Fetches the initial charge parameters and returns only a list of serviceInfo strings. build
 * serializes a placeholder-only body with Gson under charge.info.InitChargeInfo. The Response from
 * createResponse parses the reply into ResponseData.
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
 * com.telberen.client.api.charge.info.InitChargeInfo : 初始化付费参数
 */

public class InitChargeInfo extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // With _nouse at its default the body is always {"_nouse":0}, because Gson writes
        // primitive fields even when they are zero.
        return buildSaasApi("charge.info.InitChargeInfo", new Gson().toJson(this.data), "3421");
    }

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
                // On a parse error the trace is printed and data is not set.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Plain strings that stay an empty list when the reply has no serviceInfo key.
         */
        public List<String> serviceInfo = new ArrayList<>();
    }
}
