/*
 * Changes the payment method of a single order. Callers set orderNo and paymentMethodId on data,
 * and build serializes them and passes them to buildSaasApi. The Response from createResponse
 * fills a placeholder-only ResponseData in parseData.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdatePayWay extends SaasApiRequest
{
    public RequestData data;
    public UpdatePayWay()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson GsonBuilder = new Gson();
        String inputStr = GsonBuilder.toJson(data);
        // Returns whatever buildSaasApi reports; this class adds no check that orderNo or
        // paymentMethodId is set.
        return buildSaasApi("strategy.order.UpdatePayWay", inputStr, "107926");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class RequestData {
        public String orderNo;  //order id
        public String paymentMethodId;
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject dataJson) {
            Gson GsonBuilder = new Gson();
            try
            {
                // Gson ignores unknown keys, so any valid JSON reply decodes without error.
                data = GsonBuilder.fromJson(dataJson.toString(), ResponseData.class);
            }
            catch(JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
	 public static class ResponseData{
         public int _nouse;//placeholder, carries no data

    }
}
