/*
 * Wraps strategy.phoneAlarm.PhoneAlarmDeviceGet the same way. build() serializes data with Gson
 * and sends it through buildSaasApi with the method name and a fixed code. Response.parseData then
 * decodes the reply into a device list, where each device holds its own channel and AP sublists.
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

public class PhoneAlarmDeviceGet extends SaasApiRequest {

	/**
	 * Gson writes both primitives even when they are unset, so the default request is
	 * {"limit":0,"bindId":0}.
	 */
	public static class RequestData {
        public int limit/*每页多少条*/;
        public long bindId/*节点bid或连接bid*/;
    };
    public RequestData data = new RequestData();

    public static class ResponseData {
        public static class DeviceListElement {
            public static class ApListElement {
                public String apName;
                public String apId;
            }; 
            public static class ChannelListElement {
                public String channelName;
                public String channelId /*通道编号*/;
            }; 
            /**
             * Gson builds each element through its no-arg constructor, so these empty defaults
             * survive a reply that omits the keys.
             */
            public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
            public List<ApListElement> apList = new ArrayList<ApListElement>();

            public String deviceId/*设备序列号*/;
            public String productId;
            public long bindId/*预留*/;
        }
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
    };

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
    	Gson gson = new Gson();
    	return buildSaasApi("strategy.phoneAlarm.PhoneAlarmDeviceGet",gson.toJson(data),"115140");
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
