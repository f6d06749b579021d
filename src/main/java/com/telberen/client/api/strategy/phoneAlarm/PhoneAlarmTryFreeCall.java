/*
 * Invokes strategy.phoneAlarm.PhoneAlarmTryFreeCall. build() serializes a body holding only _nouse
 * and passes it to buildSaasApi, and Response.parseData decodes the reply's result into
 * ResponseData.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PhoneAlarmTryFreeCall extends SaasApiRequest {

	public static class RequestData {
        public int _nouse;
    };
    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Arrives as a string, so "1" and "0" are compared as text; this class does nothing to
         * space calls apart.
         */
        public String result/*返回的结果1表示电话已经发起，但并未接通0表示10分钟内已经试呼过一次，试呼频率为十分钟一次，不能频繁试呼*/;
    };

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
    	Gson gson = new Gson();
    	return buildSaasApi("strategy.phoneAlarm.PhoneAlarmTryFreeCall",gson.toJson(data),"3421");
    }

	public static class Response extends SaasApiResponse {
	    public ResponseData data;

	    @Override
	    public void parseData(JSONObject resultData) {
	        Gson gson = new Gson();
	        try {
	            data = gson.fromJson(resultData.toString(), ResponseData.class);
	        } catch (JsonParseException e) {
	            // A parse failure is only printed, so data stays null on a fresh Response.
	            e.printStackTrace();
	        }
	    }

	};
}
