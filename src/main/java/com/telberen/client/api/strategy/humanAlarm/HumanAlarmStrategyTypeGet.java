/*
 * Reads the on/off state of each alarm type for one device channel from
 * strategy.humanAlarm.HumanAlarmStrategyTypeGet. build serialises deviceId and channelId with Gson
 * for buildSaasApi, and the Response from createResponse turns the reply into a list of type and
 * status pairs.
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
 * 获取单设备人型或者物品开关状态 
 */
public class HumanAlarmStrategyTypeGet extends SaasApiRequest {

	@Override
	public boolean build() {
		return buildSaasApi("strategy.humanAlarm.HumanAlarmStrategyTypeGet",
				new Gson().toJson(data), "3421");
	}
	
    public RequestData data = new RequestData();
    // < request

    public static class RequestData {
    	public String deviceId;
    	/**
    	 * Null fields are left out of the JSON, so with only deviceId set the body is
    	 * {"deviceId":...}.
    	 */
    	public String channelId;
    }
    // /request

    // < response

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
    	//开关参数说明  type: 1.人形 2.物品   status :0未开启  1:开启
        public List<SwitchsElement> switchs = new ArrayList<>();

        /**
         * Both values are kept as Strings, so a reply that sends them as numbers is still read, as
         * their text.
         */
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
				// The field is reached through this.data because the parameter has the same name.
				// A JsonParseException or its JsonSyntaxException subclass is caught and printed,
				// and data is left unchanged.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// 解析失败
				e.printStackTrace();
			}
        }
    }
    // /response
}
