/*
 * Reads the reminder times through strategy.phoneAlarm.PhoneAlarmRemindPlanGet. build() serializes
 * a body holding only _nouse with Gson, and Response.parseData decodes the reply into
 * ResponseData.remindTime. It pairs with PhoneAlarmRemindPlanSet, which sends a list of the same
 * shape.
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

public class PhoneAlarmRemindPlanGet extends SaasApiRequest {

	public static class RequestData {
        public int _nouse;
    };
    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Strings are kept exactly as received, and no time format is parsed or checked here; a
         * missing key leaves an empty list.
         */
        public List<String> remindTime = new ArrayList<String>()/*提醒时间*/;
    };

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
    	Gson gson = new Gson();
    	return buildSaasApi("strategy.phoneAlarm.PhoneAlarmRemindPlanGet",gson.toJson(data),"3421");
    }

	public static class Response extends SaasApiResponse {
	    public ResponseData data;

	    @Override
	    public void parseData(JSONObject resultData) {
	        Gson gson = new Gson();
	        try {
	            data = gson.fromJson(resultData.toString(), ResponseData.class);
	        } catch (JsonParseException e) {
	            // On a parse error data stays null on a fresh Response, so callers check it before
	            // reading remindTime.
	            e.printStackTrace();
	        }
	    }

	};
}
