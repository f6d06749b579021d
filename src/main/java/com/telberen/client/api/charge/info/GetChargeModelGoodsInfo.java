/*
 * Fetches goods details for guide-bound device models of one chargeType and parses them into a
 * list. build serializes data with Gson and hands it to buildSaasApi as
 * charge.info.GetChargeModelGoodsInfo. The Response from createResponse fills data in parseData
 * from the reply's JSON object.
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
 * com.telberen.client.api.charge.info.GetChargeModelGoodsInfo : 获取设备引导绑定机型配置
 */
public class GetChargeModelGoodsInfo extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // A null chargeType is left out of the Gson body, which then becomes {}. The caller
        // receives buildSaasApi's result as is.
        return buildSaasApi("charge.info.GetChargeModelGoodsInfo", new Gson().toJson(this.data), "3421");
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
                // The qualified name resolves to the same nested ResponseData as the plain name
                // would. JSON keys must match the field names exactly, because a plain Gson
                // instance applies no naming policy.
                this.data = gson.fromJson(paramJSONObject.toString(), GetChargeModelGoodsInfo.ResponseData.class);
            } catch (JsonParseException e) {
                // If parsing fails, only the trace is printed and data keeps its previous value.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * The reply's key is goodsInfo, even though the element carries the same five fields as
         * the guide-config query. An absent key leaves this initialised list empty.
         */
        public List<GoodsInfoElement> goodsInfo = new ArrayList<>();

        public static class GoodsInfoElement {
            public String deviceModel;
            public String goodsName;
            public String goodsTag;
            public String goodsUrl;
            public String picUrl;
        }
    }
}
