/*
 * Wraps the "device.list.ChannelDetailInfoGet" call for the channels of one device. The caller
 * sets data.deviceId, and build() sends Gson's JSON of RequestData through buildSaasApi. The
 * Response from createResponse then fills a channel list in which each channel has Wi-Fi, power
 * and stream sub-objects and many status fields kept as strings.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * This operation is used to query the detail information of multiple device channels.
 */
public class ChannelDetailInfoGet extends SaasApiRequest {

	public static class ResponseData {
		public static class ChannelListElement {
			public static class WifiState {
				public String intensity;
				public String linkEnable;
				public String reportTime;
				public String sigStrength;
				public String ssId;
			}
			public static class ElectricState {
				public String litElec;
				public String reportTime;
				public String type;
				public String alkElec;
				public String electric;
			}
			public static class StreamChannelModel {
				public String imageSize; 
				public String name;
				public String streamType;
			}
			public String ability;
			public String deviceModel;
			public String lastOffLineTime;
			public String encryptStrategyExpireTime;
			public String channelCode;
			public String picType; // @desc Picture type.
			public String humanStrategyStatus;
			public String shareToOthers;
			public String status; // @desc Channel status.
			public String remindStatus;
			public String channelId; // @desc Channel ID.
			public String encryptStrategyStatus;
			public String humanStrategyExpireTime;
			/**
			 * StreamChannelModel, WifiState and ElectricState are pre-built, so a channel missing
			 * any of them keeps an object of null fields instead of a null reference.
			 */
			public StreamChannelModel streamChannelModel = new StreamChannelModel();
			public String picUrl;
			public String storageStrategyExpireTime;
			public WifiState wifiState = new WifiState();
			public ElectricState electricState = new ElectricState();
			public String channelName;
			public String canBeUpgrade;
			public String cloudRecordSwitch;
			public String encryptStrategySwitch;
			public String cameraStatus;
			/**
			 * Every field here is a String, so a number or boolean in the reply comes through as
			 * its text. For example, true becomes "true".
			 */
			public String storageStrategyStatus; // @desc Cloud storage status.
			public String shareFunctions; 
			public String shareRemark;
			public String storageStrategyType; // @desc Cloud storage strategy type.
			public String autoRenewalStatus;
			public String shareStatus; 
		}
		/**
		 * Empty when the reply has no channelList key.
		 */
		public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
	}

	public static class Response extends SaasApiResponse {
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// Any JsonParseException is printed, and data keeps its previous value, null on a
				// new Response.
				e.printStackTrace();
			}
		}

		public ResponseData data;
	}

	public static class RequestData {
		/**
		 * While null, the key is dropped and the body is {}.
		 */
		public String deviceId = null; // @desc Device ID.
	}

	public ChannelDetailInfoGet() {
		data = new RequestData();
	}

	public RequestData data;

	@Override
	public boolean build() {
		// The JSON is taken when build() runs, so set deviceId before calling it.
		return buildSaasApi("device.list.ChannelDetailInfoGet", new Gson().toJson(data), "77804");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
