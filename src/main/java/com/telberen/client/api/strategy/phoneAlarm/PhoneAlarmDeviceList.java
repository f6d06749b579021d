/*
 * Wraps the paged listing call strategy.phoneAlarm.PhoneAlarmDeviceList. data holds offset and
 * pageSize, and build() serializes it with Gson and passes it to buildSaasApi with the method name
 * and a fixed code. Response.parseData fills ResponseData from the reply. The class keeps no
 * paging state between calls, so the caller must set offset for each page and read hasNextFlag
 * from each reply.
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

public class PhoneAlarmDeviceList extends SaasApiRequest {

	/**
	 * Both fields serialize even at zero, so an unset request is {"offset":0,"pageSize":0}.
	 */
	public static class RequestData {
        public long offset/*偏移量开始*/;
        public int pageSize/*每页多少条*/;
    };
    public RequestData data = new RequestData();

    public static class ResponseData {
        public static class DeviceListElement {
            public static class ApListElement {
                public String apName;
                public String apId;
            }; 
            public static class ChannelListElement {
                public String status/*该通道是否已经绑定完成，waiting,acceptreject*/;
                public String channelName;
                public String channelId/*通道编号*/;
            }; 
            public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
            public List<ApListElement> apList = new ArrayList<ApListElement>();

            public String deviceId/*设备序列号*/;
            public String deviceModelPic/*设备图片*/;
            public String productId;
            /**
             * Device status and channel status are both free strings; nothing here limits them to
             * the values listed beside them.
             */
            public String status/*上报状态，on,off,defence,alarmonline/offline*/;
        }
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
        /**
         * This arrives as text, not a boolean, so a caller compares strings such as "true" instead
         * of testing a flag.
         */
        public String hasNextFlag/*是否存在下一页：true,false*/;
    };

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
    	Gson gson = new Gson();
    	return buildSaasApi("strategy.phoneAlarm.PhoneAlarmDeviceList",gson.toJson(data),"115140");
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
