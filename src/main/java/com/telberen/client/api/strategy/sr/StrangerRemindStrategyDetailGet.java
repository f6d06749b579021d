/*
 * Reads the stranger-reminder strategy detail for one device channel. build sends deviceId and
 * channelId as Gson JSON under the strategy.sr method name, and the Response from createResponse
 * reads back the strategy status, end time and switch status as strings.
 */
package com.telberen.client.api.strategy.sr;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 陌生人提醒策略详情查询接口
 */
public class StrangerRemindStrategyDetailGet extends SaasApiRequest {
	public StrangerRemindStrategyDetailGet() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		// Gson leaves out a null deviceId or channelId, so a field not set is absent from the JSON
		// rather than sent as null.
		return buildSaasApi("strategy.sr.StrangerRemindStrategyDetailGet", gson.toJson(this.data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				// A reply without one of the three keys leaves that field null.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		public ResponseData data;
	}

	static public class ResponseData {
		/** 当前策略状态，0 调用sr策略，1 调用智播营消息 */
		public String currentStrategyStatus;
		/** 陌生人提醒结束时间 */
		public String endTime;
		/**
		 * 服务开关 (与currentStrategyStatus对应，判断哪一个开关是开)
			SR_SWITCH_FOR_AI_WATCHER_TRIGGER_STRANGER_ALARM：智播营陌生人
			NOT_CLASSIFY_FACE_TRIGGER_STRANGER_ALARM_SWITCH：陌生人告警
		 */
		public String switchStatus;
	}

	static public class RequestData {
		/** 设备id */
		public String deviceId;
		/** 通道id */
		public String channelId;
	}

	public RequestData data;
}
