/*
 * Reads the human-alarm strategy state of several device channels in one call to
 * strategy.humanAlarm.HumanAlarmStrategyBatchGet. The caller adds deviceId and channelId pairs to
 * data.deviceList before build, which serialises data with Gson for buildSaasApi. The Response
 * from createResponse maps the reply into one DeviceStoragesElement per returned entry, each with
 * its own switch list.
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
 * 获取多设备人形告警策略
 */
public class HumanAlarmStrategyBatchGet extends SaasApiRequest {

	@Override
	public boolean build() {
		return buildSaasApi("strategy.humanAlarm.HumanAlarmStrategyBatchGet",
				new Gson().toJson(data), "3421");
	}
	
    public RequestData data = new RequestData();
    // < request

    public static class RequestData {
    	/**
    	 * An empty list is still sent, as {"deviceList":[]}. An element whose channelId is null is
    	 * written without that key, because Gson drops null fields.
    	 */
    	public List<DeviceListElement> deviceList = new ArrayList<>();
    	
    	public static class DeviceListElement {
    		public String deviceId;
    		public String channelId;
    	}
    }
    // /request

    // < response

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public List<DeviceStoragesElement> deviceStorages = new ArrayList<>();

        public static class DeviceStoragesElement {
            public String deviceId;
            public String channelId;
            public String endTime;
            /**
             * Being an int, an absent remainDays reads as 0, the same as a reply that really says
             * 0.
             */
            public int remainDays;
            /** 人形告警状态**/
            public String currentStrategyStatus;
            /** 人形告警开关 **/
            public String switchStatus;
            /**
             * Keeps its initial empty list when an entry has no switchs key.
             */
            public List<SwitchsElement> switchs = new ArrayList<>();

            public static class SwitchsElement {
                public String type;
                public String status;
            }
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
        	Gson gson = new Gson();
			try {
				// The shadowing parameter makes this.data necessary. On a parse failure the
				// exception is printed and data keeps its earlier value, null on a fresh Response,
				// so callers reading deviceStorages must allow for that.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// 解析失败
				e.printStackTrace();
			}
        }
    }
    // /response
}
