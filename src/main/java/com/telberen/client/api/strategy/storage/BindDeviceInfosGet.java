/*
 * Pages through the user's devices, with their channels and attached aps, through the
 * strategy.storage method of this name. The caller sets offset and pageSize for the page, plus the
 * charge type, coupon and ap display flags. build sends them as Gson JSON with its own fixed code,
 * and the Response reads back hasNextFlag together with the device list.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询设备列表接口
 */
public class BindDeviceInfosGet extends SaasApiRequest {
	public BindDeviceInfosGet() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		// offset and pageSize are primitives and always go out, as 0 when unset, while unset
		// String flags are dropped from the JSON.
		return buildSaasApi("strategy.storage.BindDeviceInfosGet", gson.toJson(this.data), "53891");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		public ResponseData data;
	}

	static public class ResponseData {
		/**
		 * Held as a String, so a boolean or number in the reply arrives as its text form.
		 */
		public String hasNextFlag;

		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();

		static public class DeviceListElement {
			public String isBind;
			public String deviceId;
			/**
			 * An int, so a quoted number in the reply still parses, but any non-numeric value
			 * aborts the whole parse.
			 */
			public int channelNum;
			public String name;
			public String productId;
			/** 文字提示色 */
			public String fontColor;
			/** 设备型号的照片 */
			public String deviceModelPic;
			/** 状态描述，即到期时间或状态文本 */
			public String statusDesc;
			/** 状态，可用:POWERED_ON;  欠费停用:POWERED_OFF; 已过期:EXPIRE; */
			public String status;
			/** 是否支持升级 （配置支持升级时使用） */
			public String canBeUpgrade;
			/** 服务描述 （不为空时显示） */
			public String expireDesc;
			/** 优惠券描述 （不为空时显示） */
			public String couponDesc;

			/**
			 * Empty until the reply fills it; a device with no aplist key keeps the empty list.
			 */
			public List<AplistElement> aplist = new ArrayList<AplistElement>();

			static public class AplistElement {
				public String apId;
				/** ap名称 */
				public String apName;
				/** ap型号的照片 */
				public String apModelPic;
				/** ap物联网状态 */
				public String statusDesc;
			}
			/** 1表示需要跳转优惠券列表 0表示不需要跳转 */
			public String strategyStatus;

			public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();

			static public class ChannelListElement {
				/** 通道id */
				public String channelId;
				/** 按钮描述，显示在通道列表的按钮上 如：0美金/天 */
				public String buttonDesc;
				/** 状态描述，即到期时间或状态文本 */
				public String statusDesc;
				/** 状态(状态描述对应的状态) 可用:POWERED_ON;  欠费停用:POWERED_OFF; 已过期:EXPIRE; */
				public String status;
				/** 是否有自动续费 0没有 1有 */
				public String isAutoRenew;
				/** 服务描述 */
				public String expireDesc;
				/** 通道名称 */
				public String channelName;
			}
		}
	}

	/**
	 * This class keeps no paging state, so each page needs offset and pageSize set on data before
	 * its own build.
	 */
	static public class RequestData {
		/** 分页的偏移位置 */
		public long offset;
		/** 分页的页数 */
		public int pageSize;
		/** 支付方式 AUTOPAY：微信自动支付  PRQ：支付码支付 AUTOPAY_CANCELED：取消微信自动支付 */
		public String chargeType;
		/** 是否需要用户券，1需要，0不需要 */
		public String needCoupon;
		/** 是否显示ap日志 0:不显示ap 1:显示部分 2:全部 */
		public String showAp;
	}

	public RequestData data;
}
