/*
 * Requests a deduction amount for a device, goods and strategy combination. A caller fills the
 * public data fields and calls build, which serializes them with Gson and passes the JSON to
 * buildSaasApi. The Response made by createResponse then fills its own data from the returned JSON
 * object in parseData.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDeductionInfo extends SaasApiRequest
{
    public RequestData data;
    public GetDeductionInfo()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson GsonBuilder = new Gson();
        String inputStr = GsonBuilder.toJson(data);
        // The boolean from buildSaasApi is returned unchanged. Unset String fields in data are
        // left out of the JSON, since Gson skips nulls by default.
        return buildSaasApi("strategy.order.GetDeductionInfo", inputStr, "93986");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class RequestData {
        public String channelId;//channel id
        public String goodsId;//goods id in the configured package
        public String strategyType;//strategy type
        public String productId;
        public String deviceId;//device id
        public String deductStrategyId;//deduct strategy id
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject dataJson) {
            Gson GsonBuilder = new Gson();
            try
            {
                // The org.json object is turned back into text so Gson can map it onto
                // ResponseData. A missing deduction key leaves 0.0.
                data = GsonBuilder.fromJson(dataJson.toString(), ResponseData.class);
            }
            catch(JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
	 public static class ResponseData{
         public double deduction;//discount amount
    }
}
