/*
 * Sends "vas.protect.FreeStrategyDetail" with a deviceId and channelId and reads back one record
 * of identifiers, time, grade and device code. build serializes the two inputs when it runs and
 * returns buildSaasApi's result. parseData binds the reply through Gson.
 */
package com.telberen.client.api.vas.protect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 免费策略卡详情
 */
@SuppressWarnings("unused")
public class FreeStrategyDetail extends SaasApiRequest {

    public FreeStrategyDetail() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        public String deviceId;
        public String channelId;
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.protect.FreeStrategyDetail", dataStr, "93986");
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
         * id binds as a number and fails on non-numeric text, whereas strategyId below is kept as
         * text.
         */
        public long id;
        public String serverTime;
        public String strategyId;
        public String project;
        /**
         * Gson uses field names as keys by default, so this matches the reply key "channel_seq"
         * exactly.
         */
        public String channel_seq;
        public String productId;
        public String vipGrade;
        public String deviceCode;
    }

}
