/*
 * Looks up coupon pricing for a coupon code, device and service choice. build serializes the four
 * String fields of data and sends them through buildSaasApi. The Response produced by
 * createResponse maps the reply's period and preferentialPrice into ResponseData in parseData.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class getCouponInfo extends SaasApiRequest
{
    public RequestData data;
    public getCouponInfo()
    {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson GsonBuilder = new Gson();
        String inputStr = GsonBuilder.toJson(data);
        return buildSaasApi("strategy.order.getCouponInfo", inputStr, "59522");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class RequestData {
        public String couponCode;
        public String recordSaveDays;
        public String serviceTime;
        /**
         * All inputs are Strings, so a numeric value such as a service time of 30 is sent quoted
         * as "30", and unset fields are omitted.
         */
        public String deviceId;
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
                // A parse failure is printed and leaves data null on a fresh Response.
                e.printStackTrace();
            }
        }
    }
	 public static class ResponseData{
         public String period;
         /**
          * This is read as text, so a numeric reply such as 4.5 arrives as "4.5".
          */
         public String preferentialPrice;
    }
}
