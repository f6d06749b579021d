/*
 * Fetches payment details for one strategy id. build turns data into JSON with Gson and passes it
 * to buildSaasApi, along with the method name and a fixed code. createResponse supplies a Response
 * whose parseData maps the returned JSON object onto ResponseData. Callers set strategyId before
 * build and read Response.data afterwards.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetPayInfoByStrategyId extends SaasApiRequest
{
    public RequestData data;
    public GetPayInfoByStrategyId()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson GsonBuilder = new Gson();
        String inputStr = GsonBuilder.toJson(data);
        return buildSaasApi("strategy.order.GetPayInfoByStrategyId", inputStr, "110617");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class RequestData {
        /**
         * This is a primitive long, so it is always sent: left unset, it goes out as
         * "strategyId":0 rather than being omitted.
         */
        public long strategyId;
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject dataJson) {
            Gson GsonBuilder = new Gson();
            try
            {
                // Numeric JSON values such as a payAmount of 9.99 land in the String fields as
                // text ("9.99"). Keys that are not present stay null.
                data = GsonBuilder.fromJson(dataJson.toString(), ResponseData.class);
            }
            catch(JsonParseException e)
            {
                // On malformed JSON the exception is printed, and data keeps its prior value,
                // which is null for a fresh Response.
                e.printStackTrace();
            }
        }
    }
	 public static class ResponseData{
         public String serviceTime;//service time
         public String payType;//payType
         public String orderNo;//order no
         public String subDate;//subscribe date
         public String currency;//currency
         public String payWay;
         public String payVersion;
         public String paymentMethodId;
         public String brand;
         public String payAmount;//payment amount
    }
}
