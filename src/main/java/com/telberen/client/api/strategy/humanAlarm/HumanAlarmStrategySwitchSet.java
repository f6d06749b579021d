/*
 * Turns one switch type of a device channel's human-alarm strategy on or off through
 * strategy.humanAlarm.HumanAlarmStrategySwitchSet. The four String fields of data are serialised
 * by Gson in build, and the reply's result is read by the Response that createResponse supplies.
 */
package com.telberen.client.api.strategy.humanAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 人形告警策略开关设置 
 */
public class HumanAlarmStrategySwitchSet extends SaasApiRequest {

	@Override
	public boolean build() {
		return buildSaasApi("strategy.humanAlarm.HumanAlarmStrategySwitchSet",
				new Gson().toJson(data), "3421");
	}
	
    public RequestData data = new RequestData();
    // < request

    public static class RequestData {
    	public String deviceId;
    	public String channelId;
    	/**
    	 * Every field is a String, so any field left null is dropped from the body instead of
    	 * being sent as 0.
    	 */
    	public String switchType;
		public String switchStatus;
    }
    // /request

    // < response

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Carries the reply's result as text; this class does not interpret it.
         */
        public String result;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
        	Gson gson = new Gson();
			try {
				// A parse failure is caught and printed, and data keeps its previous value, null
				// on a fresh Response.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// 解析失败
				e.printStackTrace();
			}
        }
    }
    // /response
}
