/*
 * Sends "vas.protect.GetStrategyInfo" with one operateId and reads back a numeric strategyId.
 * build serializes the request when called, and parseData binds the reply. The returned strategyId
 * is a long, the same type StrategyBindDevice sends for its strategyId.
 */
package com.telberen.client.api.vas.protect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 根据operateId查询策略id
 */
@SuppressWarnings("unused")
public class GetStrategyInfo extends SaasApiRequest {

    public GetStrategyInfo() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        /**
         * If this is left null, the body is {} because Gson skips null fields.
         */
        public String operateId;
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.protect.GetStrategyInfo", dataStr, "92485");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Reads 0 when the reply omits strategyId, which cannot be told apart from a real 0. If
         * binding throws, data is null instead.
         */
        public long strategyId;
    }

}
