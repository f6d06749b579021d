/*
 * Wraps the remote method strategy.phoneAlarm.BindDeviceInfoListGet as a request object. Callers
 * set fields on data, then build() turns them into a JSON string with Gson and hands it, with the
 * method name and a fixed code, to buildSaasApi. createResponse() gives the Response whose
 * parseData maps the reply JSON onto ResponseData. The JSON string is produced inside build(), so
 * field changes made after build() are not in the string already passed.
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

public class BindDeviceInfoListGet extends SaasApiRequest {

	/**
	 * Both fields are primitives, so Gson always writes them; an untouched request goes out as
	 * {"limit":0,"bindId":0}.
	 */
	public static class RequestData {
        public int limit;
        public long bindId;
    };
    public RequestData data = new RequestData();

    public static class ResponseData {
        public static class DeviceListElement {
            public static class ApListElement {
                public String apName;
                public String status/*waiting-等待处理reject-拒绝accept-接受*/;
                public String apId;
            }; 
            public static class ChannelListElement {
                public String channelName;
                public String status/*waiting: 等待处理reject: 拒绝accept: 接受*/;
                public String channelId/*通道编号*/;
            }; 
            /**
             * Gson runs the no-arg constructor before filling fields, so a reply without
             * channelList or apList still leaves these lists empty rather than null.
             */
            public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
            public List<ApListElement> apList = new ArrayList<ApListElement>();

            public String deviceId/*设备序列号*/;
            public String productId;
            public String deviceModel/*设备型号*/;
            public long bindId/*绑定id*/;
            public String name/*设备、节点名称*/;
            public String channelNum;
            public String deviceModelPic/*设备图片地址*/;
        }
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
        /**
         * Kept as raw text; nothing here checks it against the listed values, so callers compare
         * the string themselves.
         */
        public String requiredModel/*每种设备型号、销售区域只能注册指定数量，取值如下：NORMAL: 表示不限数量UNIQUE:表示至多一个REQUIRED_ONE:至少绑定一个图片背景是红色的REQUIRED_ONE_PASS:至少绑定一个图片背景是蓝色的*/;
    };

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
    	Gson gson = new Gson();
    	// The third argument is the same fixed code that PhoneAlarmDeviceGet, PhoneAlarmDeviceList
    	// and PhoneAlarmDeviceSet in this package pass.
    	return buildSaasApi("strategy.phoneAlarm.BindDeviceInfoListGet",gson.toJson(data),"115140");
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
