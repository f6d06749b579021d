/*
 * Asks the strategy.humanAlarm.BindDeviceInfoListGet API for the devices, and each device's
 * channels, that belong to one bind id. build turns the public data field into JSON with Gson and
 * passes it to buildSaasApi, so data has to be filled in before build runs. createResponse
 * supplies a matching Response, whose parseData maps the returned JSONObject into a ResponseData
 * tree of devices and channels.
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
 * 根据bindID查询设备信息
 */
public class BindDeviceInfoListGet extends SaasApiRequest {

	@Override
	public boolean build() {
		// The JSON text is produced here, so changes made to data afterwards are not in the string
		// handed over. Gson leaves out null fields but writes every primitive, so an untouched
		// request sends {"bindId":0,"limit":0}.
		return buildSaasApi("strategy.humanAlarm.BindDeviceInfoListGet",
				new Gson().toJson(data), "3421");
	}
	
    public RequestData data = new RequestData();
    // < request

    public static class RequestData {
    	public long bindId;
    	public int limit;
    }
    // /request

    // < response

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * requiredModel 需要绑定的界面 0不需绑定 1没有绑定的设备 2有绑定但是未关联设备
         */
        public String requiredModel;
        /**
         * deviceList 已经绑定的设备列表
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();

        public static class DeviceListElement {
            /**
             * 设备id
             */
            public String deviceId;
            /**
             * 设备型号类型
             */
            public String deviceModel;
            /**
             * 设备类型名称
             */
            public String deviceModelName;
            public String deviceModelNameAlias;
            /**
             * 设备昵称
             */
            public String name;
            /**
             * 设备能力集
             */
            public String ability;
            /**
             * channelNum 设备通道总数
             */
            public String channelNum;
            /**
             * bindId 绑定id
             */
            public long bindId;
            
            /**
             * Gson builds each element through its no-argument constructor, so this initial empty
             * list survives when a device in the reply has no channelList key.
             */
            public List<ChannelListElement> channelList = new ArrayList<DeviceListElement.ChannelListElement>();
            
            public static class ChannelListElement {
            	public String channelId;
            	//通道备注名称
            	public String channelName;
            	public String strategyStatus;  //通道绑定状态 0未绑定  1已绑定
            }
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
        	Gson gson = new Gson();
			try {
				// The parameter shares the field's name, so this.data is needed to reach the
				// field. A mismatched type, such as text where bindId expects a number, raises
				// JsonSyntaxException, a subclass of JsonParseException. It is caught below and
				// printed, and this.data keeps its previous value, which is null on a fresh
				// Response.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// 解析失败
				e.printStackTrace();
			}
        }
    }
    // /response
}
