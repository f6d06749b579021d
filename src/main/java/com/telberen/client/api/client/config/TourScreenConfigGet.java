/*
 * Fetches tour counts for the one-, four-, nine- and sixteen-screen layouts. The request carries
 * only a placeholder int. build() sends data through buildSaasApi, and createResponse() returns
 * the Response that parses the counts.
 */
package com.telberen.client.api.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TourScreenConfigGet extends SaasApiRequest {
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        /**
         * A parse failure leaves data null after printing the trace.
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
     * Always sent as {"_nouse":0}, because a primitive int is never omitted.
     */
    public static class RequestData {

        /**
         * 保留字段
         */
        public int _nouse;

    }

    /**
     * All four counts are primitive ints, so a missing key reads as 0, the same as a returned 0.
     */
    public static class ResponseData {

        /**
         * 单画面轮巡数
         */
        public int oneScreen;
        /**
         * 四画面轮巡数
         */
        public int fourScreen;
        /**
         * 九画面轮巡数
         */
        public int nineScreen;
        /**
         * 16画面轮巡数
         */
        public int sixteenScreen;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "client.config.TourScreenConfigGet",
                new Gson().toJson(data),
                "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
