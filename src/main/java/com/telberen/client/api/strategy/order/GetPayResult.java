/*
 * Checks the payment outcome of an order by its number. The caller sets orderNo and build
 * serializes it for buildSaasApi. The Response from createResponse then decodes the reply into
 * ResponseData in parseData.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetPayResult extends SaasApiRequest
{
    public RequestData data;
    public GetPayResult()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson GsonBuilder = new Gson();
        String inputStr = GsonBuilder.toJson(data);
        return buildSaasApi("strategy.order.GetPayResult", inputStr, "45090");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class RequestData {
        /**
         * If this is left null, Gson omits it and the request body is {}.
         */
        public String orderNo;
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject dataJson) {
            Gson GsonBuilder = new Gson();
            try
            {
                data = GsonBuilder.fromJson(dataJson.toString(), ResponseData.class);
            }
            catch(JsonParseException e)
            {
                // Parsing failures are only printed, so data stays null on a fresh Response.
                e.printStackTrace();
            }
        }
    }
	 public static class ResponseData{
         public String appId;//payment channel
         public String orderNo;//order number
         /**
          * An absent key also reads as 0, so a missing status looks the same as unpaid.
          */
         public int checkStatus;//payment status 0: unpaid 1: paid successfully
         public double payed;//paid amount
    }
}
