/*
 * Asks whether other renewal orders exist besides a given one. orderNo goes out as JSON through
 * build and buildSaasApi. The Response created by createResponse reads the reply into
 * ResponseData.hasOther.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class HasOtherRenewOrder extends SaasApiRequest
{
    public RequestData data;
    public HasOtherRenewOrder()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson GsonBuilder = new Gson();
        String inputStr = GsonBuilder.toJson(data);
        return buildSaasApi("strategy.order.HasOtherRenewOrder", inputStr, "109541");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class RequestData {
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
                // Parse errors are printed and otherwise ignored, leaving data null.
                e.printStackTrace();
            }
        }
    }
	 public static class ResponseData{
         /**
          * This is kept as a String, so callers compare text. A JSON boolean or number arrives in
          * its text form, such as "true", and an absent key leaves null.
          */
         public String hasOther;
    }
}
