/*
 * Reads the human-alarm strategy of a single device channel through
 * strategy.humanAlarm.HumanAlarmStrategyDetailGet. Set deviceId and channelId on data before
 * build, which serialises data with Gson for buildSaasApi. createResponse gives a Response whose
 * parseData maps the reply into one flat ResponseData.
 */
package com.telberen.client.api.strategy.humanAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取单设备人形告警策略
 */
public class HumanAlarmStrategyDetailGet extends SaasApiRequest {

	@Override
	public boolean build() {
		return buildSaasApi("strategy.humanAlarm.HumanAlarmStrategyDetailGet",
				new Gson().toJson(data), "3421");
	}
	
    public RequestData data = new RequestData();
    // < request

    public static class RequestData {
    	/**
    	 * Gson omits null Strings, so leaving channelId unset sends only {"deviceId":...}.
    	 */
    	public String deviceId;
    	public String channelId;
    }
    // /request

    // < response

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String endTime;
        /**
         * An absent key leaves this int at 0, just as a stated 0 would.
         */
        public int remainDays;
        /**
         * switchStatus:0未开启 1已开启
         */
        public String switchStatus;
        public String currentStrategyStatus;
        /**
         * 是否支持自动续费
         */
        public String isAutoRenew;
        /**
         * Starts empty and keeps that list when the reply has no switchs key.
         */
        public List<SwitchsElement> switchs = new ArrayList<>();

        public static class SwitchsElement {
            public String type;
            public String status;
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
        	Gson gson = new Gson();
			try {
				// This.data is needed because the parameter hides the field. A JsonParseException
				// is caught and printed, with data left unchanged.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// 解析失败
				e.printStackTrace();
			}
        }
    }
    // /response
}
