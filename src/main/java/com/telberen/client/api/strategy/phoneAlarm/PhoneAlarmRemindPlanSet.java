/*
 * Sends reminder times through strategy.phoneAlarm.PhoneAlarmRemindPlanSet. Callers fill
 * data.remindTime, and build() serializes it with Gson and passes it to buildSaasApi with the
 * method name and a fixed code. The reply decodes into ResponseData.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PhoneAlarmRemindPlanSet extends SaasApiRequest {

	public static class RequestData {
        /**
         * Sent as a JSON array in list order, so an untouched list goes out as {"remindTime":[]};
         * the strings get no format check here.
         */
        public List<String> remindTime = new ArrayList<String>()/*提醒时间*/;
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
    	return buildSaasApi("strategy.phoneAlarm.PhoneAlarmRemindPlanSet",gson.toJson(data),"3421");
    }

	public static class Response extends SaasApiResponse {
	    public ResponseData data;

	    @Override
	    public void parseData(JSONObject resultData) {
	        Gson gson = new Gson();
	        try {
	            data = gson.fromJson(resultData.toString(), ResponseData.class);
	        } catch (JsonParseException e) {
	            // Parse errors are printed and swallowed, leaving data null on a fresh Response.
	            e.printStackTrace();
	        }
	    }

	};
}
