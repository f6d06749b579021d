/*
 * Sends an order number and a payment method id to the renew-pay-way operation. build serializes
 * the fields of data and passes them to buildSaasApi. The Response from createResponse decodes the
 * reply, but ResponseData holds only a placeholder field.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateAllCardRenewPayWay extends SaasApiRequest
{
    public RequestData data;
    public UpdateAllCardRenewPayWay()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson GsonBuilder = new Gson();
        String inputStr = GsonBuilder.toJson(data);
        return buildSaasApi("strategy.order.UpdateAllCardRenewPayWay", inputStr, "109460");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class RequestData {
        public String orderNo;
        /**
         * Null fields are dropped from the JSON, so setting only orderNo to A1 sends
         * {"orderNo":"A1"}.
         */
        public String paymentMethodId;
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
                e.printStackTrace();
            }
        }
    }
	 public static class ResponseData{
         /**
          * Gives Gson a class to fill. Whatever the reply holds, only this field could be set, and
          * it defaults to 0.
          */
         public int _nouse;//placeholder, carries no data
    }
}
