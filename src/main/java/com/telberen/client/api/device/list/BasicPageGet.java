/*
 * Wraps the "device.list.BasicPageGet" call for a paged list of devices with their channels,
 * value-added-service rights and AP entries. Callers set the fields of data, and build() passes
 * Gson's JSON of RequestData to buildSaasApi. createResponse gives back the Response whose
 * parseData fills ResponseData. Unlike BasicInfoQuery, ResponseData here has no transferStr or
 * hasNextPage, so the reply carries no paging marker beyond each device's bindId.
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
 * Pagination query API - query device/channel information
 */
public class BasicPageGet extends SaasApiRequest {

	public static class ResponseData {
		public static class DeviceListElement {
			public static class ApListElement {
				public String groupName; 
				public String apName; // @desc AP name.
				public String apType;
				public String apId;
			}
			public static class ChannelListElement {
				public static class VasRights {
					public static class VasSupportRightsElement {
						public String rightName;
						public String rightType;
						public String isCurrentSupport;
						public String rightPic;
						public String imouProtectGrade; 
					}
					public String imouProtectIcon;
					public String currentImouProtectGrade; 
					public String startTime;
					public String supportVasType;
					public String autoRenewalStatus;
					public String cloudRecordSwitch;
					public String vasCurrentStatus;
					/**
					 * Empty by default, so a vasRights object without this key still gives an
					 * empty list.
					 */
					public List<VasSupportRightsElement> vasSupportRights = new ArrayList<VasSupportRightsElement>();
					public String vasCurrentType;
					public String channelNameIcon; 
					public String isBindByOthers;
					public String endTime;
				}
				public String channelName; // @desc Channel name.
				public String channelId; 
				public String groupName; 
				/**
				 * Pre-built so that a channel without vasRights has an object of null fields, not
				 * a null reference.
				 */
				public VasRights vasRights = new VasRights();
			}
			public String brand;
			public String groupName; 
			public String productId; // @desc Product ID.
			public String deviceModel;
			public String catalog; 
			public String deviceModelName;
			public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
			public String deviceId; // @desc Device ID.
			public int channelNum; // @desc Number of channels
			public long bindId; // @desc Binding ID.
			public String role;
			public List<ApListElement> apList = new ArrayList<ApListElement>();
			public String deviceName;
		}
		/**
		 * The only top-level field, so an empty or unmatched reply leaves just an empty
		 * deviceList.
		 */
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
	}

	public static class Response extends SaasApiResponse {
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				// If Gson rejects the reply, for example text where bindId expects a number, the
				// error is printed and data keeps its prior value, null on a new Response.
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

		public ResponseData data;
	}

	public static class RequestData {
		/**
		 * Each of these string options stays out of the JSON while null. Set only the ones the
		 * call should carry.
		 */
		public String type = null; 
		public String needGroupInfo = null; 
		public String userId = null; 
		public String project = null; 
		public String needApInfo = null; 
		/**
		 * bindId and limit are primitives and are always sent. Leaving both alone sends "bindId":0
		 * and "limit":0.
		 */
		public long bindId = 0; // @desc Binding ID.
		public int limit = 0; 
	}

	public BasicPageGet() {
		data = new RequestData();
	}

	public RequestData data;

	@Override
	public boolean build() {
		// Serializes data at the moment build() runs.
		return buildSaasApi("device.list.BasicPageGet", new Gson().toJson(data), "177050");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
