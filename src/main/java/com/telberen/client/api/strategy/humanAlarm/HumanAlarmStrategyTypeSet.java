/*
 * Sets the on/off status of one alarm type on a device channel through
 * strategy.humanAlarm.HumanAlarmStrategyTypeSet. The request fields mirror the type and status
 * pairs that HumanAlarmStrategyTypeGet returns. build serialises them with Gson, and
 * createResponse supplies a Response that reads back a single result string.
 */
package com.telberen.client.api.strategy.humanAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 人形/物品分类人形告警开关配置
 */
public class HumanAlarmStrategyTypeSet extends SaasApiRequest {

	@Override
	public boolean build() {
		return buildSaasApi("strategy.humanAlarm.HumanAlarmStrategyTypeSet",
				new Gson().toJson(data), "3421");
	}
	
    public RequestData data = new RequestData();
    // < request

    public static class RequestData {
    	public String deviceId;
    	public String channelId;
    	/**
    	 * Uses the same type and status coding as the switchs list read by
    	 * HumanAlarmStrategyTypeGet.
    	 */
    	public String type;
		public String status;
    }
    // /request

    // < response

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Holds the reply's result as text; nothing here checks its value.
         */
        public String result;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
        	Gson gson = new Gson();
			try {
				// Failure to parse is caught and printed, and data keeps its earlier value.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// 解析失败
				e.printStackTrace();
			}
        }
    }
    // /response
}
