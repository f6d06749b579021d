/*
 * Turns the strategy on or off through strategy.phoneAlarm.PhoneAlarmStrategySwitchSet. Callers
 * set data.switchStatus, build() serializes it with Gson for buildSaasApi, and Response.parseData
 * decodes the reply's result text.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PhoneAlarmStrategySwitchSet extends SaasApiRequest {

	public static class RequestData {
        /**
         * Sent as text, so the JSON value is "1", not 1; if the field is left null, Gson omits it
         * and the body is {}.
         */
        public String switchStatus/*策略开关，0：关闭1：开启*/;
    };
    public RequestData data = new RequestData();

    public static class ResponseData {
        /**
         * Read as text, so a caller compares it with the listed words rather than testing a
         * boolean.
         */
        public String result/*返回结果: success，成功error，失败*/;
    };

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
    	Gson gson = new Gson();
    	return buildSaasApi("strategy.phoneAlarm.PhoneAlarmStrategySwitchSet",gson.toJson(data),"3421");
    }

	public static class Response extends SaasApiResponse {
	    public ResponseData data;

	    @Override
	    public void parseData(JSONObject resultData) {
	        Gson gson = new Gson();
	        try {
	            data = gson.fromJson(resultData.toString(), ResponseData.class);
	        } catch (JsonParseException e) {
	            e.printStackTrace();
	        }
	    }

	};
}
