/*
 * Sends pay.renew.Sign with the amount, channel, device, goods and period values in data, and
 * reads back payData and an agreement string. build() serializes data with Gson and passes it to
 * buildSaasApi. createResponse() supplies the Response whose parseData fills ResponseData.
 */
package com.telberen.client.api.pay.renew;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class Sign extends SaasApiRequest {
    public RequestData data = new RequestData();

    // 请求内容
    public static class RequestData {
        public String amount;
        public String channelId;
        public String deviceId;
        public String goodsId;
        /**
         * goodsType is the only int field, so it is always sent, as 0 when unset, while null
         * string fields are omitted.
         */
        public int goodsType;
        public String periodNumber;
        public String periodType;
    }

    //应答数据内容
    public static class ResponseData {
        public String payData;
        public String agreement;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Mapping errors are printed, not thrown, leaving data null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build() {
        String  content = new Gson().toJson(data);
        return buildSaasApi("pay.renew.Sign", content, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
