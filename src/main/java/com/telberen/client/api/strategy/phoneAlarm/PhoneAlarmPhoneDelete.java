/*
 * Wraps strategy.phoneAlarm.PhoneAlarmPhoneDelete. data carries an order slot and a phone number,
 * and build() serializes it with Gson for buildSaasApi, along with the fixed code shared with the
 * other phone, reminder and strategy calls in this package. The reply decodes into ResponseData.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PhoneAlarmPhoneDelete extends SaasApiRequest {

	public static class RequestData {
        public int order/*order为0表示对当前的手机号码不设置，停用但保留，1为第一个，依此类加*/;
        /**
         * Gson drops a null phone, so order 0 with no phone serializes as {"order":0}; for order 1
         * or higher the caller must set phone before build().
         */
        public String phone/*手机号，order为0时phone不填，order不为0时需填写*/;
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
    	return buildSaasApi("strategy.phoneAlarm.PhoneAlarmPhoneDelete",gson.toJson(data),"3421");
    }

	public static class Response extends SaasApiResponse {
	    public ResponseData data;

	    @Override
	    public void parseData(JSONObject resultData) {
	        Gson gson = new Gson();
	        try {
	            data = gson.fromJson(resultData.toString(), ResponseData.class);
	        } catch (JsonParseException e) {
	            // Parse errors are only printed, and data stays null on a fresh Response.
	            e.printStackTrace();
	        }
	    }

	};
}
