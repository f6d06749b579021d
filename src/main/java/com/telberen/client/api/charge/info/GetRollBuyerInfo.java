/*
 * Fetches the rolling list of recent buyers for one serviceType, each entry holding a buyer type,
 * a masked account ending and a goods name. build sends data as Gson JSON under
 * charge.info.GetRollBuyerInfo. The Response from createResponse parses the reply into rollInfo.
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
 * com.telberen.client.api.charge.info.GetRollBuyerInfo : 获取滚动购买人信息
 */

public class GetRollBuyerInfo extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // An unset serviceType is omitted from the JSON body by Gson.
        return buildSaasApi("charge.info.GetRollBuyerInfo", new Gson().toJson(this.data), "3421");
    }

    public static class RequestData {
        // serviceType
        public String serviceType;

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
                // A malformed reply only prints its trace, and data keeps its previous value.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Empty when the reply has no rollInfo, so code that displays it shows nothing and does
         * not fail.
         */
        public List<RollInfoElement> rollInfo = new ArrayList<>();

        /**
         * numberEnding arrives already shortened, so it is shown as it is.
         */
        public static class RollInfoElement {
            // 购买人类型
            public String type;

            // 购买人账号末尾数字（手机号后两位，邮箱前最多4位）
            public String numberEnding;

            // 购买商品名称
            public String goodName;

        }

    }
}
