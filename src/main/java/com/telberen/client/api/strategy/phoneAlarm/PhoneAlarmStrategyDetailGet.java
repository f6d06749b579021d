/*
 * Reads the strategy state through strategy.phoneAlarm.PhoneAlarmStrategyDetailGet. build()
 * serializes a body holding only _nouse and passes it to buildSaasApi. Response.parseData maps the
 * reply onto flat string fields.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PhoneAlarmStrategyDetailGet extends SaasApiRequest {

	public static class RequestData {
        public int _nouse;
    };
    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Every field, including remainCounts and switchStatus, is a String, so the caller must
         * parse numbers and flags; a key missing from the reply leaves its field null.
         */
        public String switchStatus/*策略开关0：关闭1：开启*/;
        public String phone/*策略作用设备号码*/;
        public String endTime/*策略结束时间*/;
        public String currentStrategyStatus/*策略状态 off,待命defence,设防*/;
        public String remainCounts/*剩余次数*/;
    };

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
    	Gson gson = new Gson();
    	return buildSaasApi("strategy.phoneAlarm.PhoneAlarmStrategyDetailGet",gson.toJson(data),"3421");
    }

	public static class Response extends SaasApiResponse {
	    public ResponseData data;

	    @Override
	    public void parseData(JSONObject resultData) {
	        Gson gson = new Gson();
	        try {
	            data = gson.fromJson(resultData.toString(), ResponseData.class);
	        } catch (JsonParseException e) {
	            // Parse errors are printed and swallowed, so check data for null.
	            e.printStackTrace();
	        }
	    }

	};
}
