/*
 * Changes one stored number through strategy.phoneAlarm.PhoneAlarmPhoneUpdate. data names the
 * slot, the old and new numbers and a validation code. build() serializes it with Gson for
 * buildSaasApi, and the reply decodes into ResponseData.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PhoneAlarmPhoneUpdate extends SaasApiRequest {

	/**
	 * Gson omits unset strings, so a request with only order=2 serializes as {"order":2}; each
	 * string the call needs must be filled before build().
	 */
	public static class RequestData {
        public int order/*表示phone中要更改的第几个手机号，1为第一个，依此类推*/;
        public String validCode/*验证码*/;
        public String newPhone/*新的手机号*/;
        public String oldPhone/*原始（要更改）手机号*/;
    };
    public RequestData data = new RequestData();

    public static class ResponseData {
        public int _nouse;
    };

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
    	Gson gson = new Gson();
    	return buildSaasApi("strategy.phoneAlarm.PhoneAlarmPhoneUpdate",gson.toJson(data),"3421");
    }

	public static class Response extends SaasApiResponse {
	    public ResponseData data;

	    @Override
	    public void parseData(JSONObject resultData) {
	        Gson gson = new Gson();
	        try {
	            data = gson.fromJson(resultData.toString(), ResponseData.class);
	        } catch (JsonParseException e) {
	            // Errors are only printed, which leaves data null on a fresh Response.
	            e.printStackTrace();
	        }
	    }

	};
}
