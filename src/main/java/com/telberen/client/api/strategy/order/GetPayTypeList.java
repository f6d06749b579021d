/*
 * Lists the payment channels on offer. It follows the same build, createResponse and parseData
 * path as the other order requests, but sends no real input. The reply is decoded into a list of
 * PayInfoElement entries.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetPayTypeList extends SaasApiRequest
{
    public RequestData data;
    public GetPayTypeList()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson GsonBuilder = new Gson();
        String inputStr = GsonBuilder.toJson(data);
        return buildSaasApi("strategy.order.GetPayTypeList", inputStr, "45090");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class RequestData {
        /**
         * Being an int, this field is always serialized, so the body sent is {"_nouse":0}.
         */
        public int _nouse;//placeholder, carries no data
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
          * Gson builds ResponseData through its no-arg constructor, so if the reply has no payInfo
          * key this stays an empty list instead of null.
          */
         public List<PayInfoElement> payInfo = new ArrayList<PayInfoElement>();

         public static class PayInfoElement{
             /**
              * The list keeps the order it has in the reply; nothing in this class sorts by this
              * value.
              */
             public int sort;//sort
             public String payAppId;//payment channel codes
             public String displayName;//payment channel names
         }
    }
}
