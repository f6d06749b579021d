/*
 * Lists the paid cloud-storage packages. The reply holds account entries and strategy groups, each
 * group with its goods and their prices, service days and renewal state. The request has no fields
 * for the caller to set, so build sends only the _nouse int, 0 unless set, and the Response
 * rebuilds the nested lists.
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
 * 查询云存储付费策略套餐接口
 */
public class CloudStoragePayStrategyList extends SaasApiRequest {
	public CloudStoragePayStrategyList() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		// With a fresh RequestData, the JSON sent is an object whose only key is _nouse, with
		// value 0.
		return buildSaasApi("strategy.storage.CloudStoragePayStrategyList", gson.toJson(this.data), "3421");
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
		 * Both top-level lists start empty, so a reply missing either key still gives an empty
		 * list to iterate.
		 */
		public List<AccountsElement> accounts = new ArrayList<AccountsElement>();

		static public class AccountsElement {
			/** 服务类型 */
			public String accountType;
			/** 账户编号 */
			public String accountNumber;
			/** apikey */
			public String apiKey;
		}
		public List<GroupItemsElement> groupItems = new ArrayList<GroupItemsElement>();

		static public class GroupItemsElement {
			/** 策略分组id */
			public int groupId;
			/** 创建时间 */
			public String createTime;
			/** 分组名称 */
			public String groupName;
			/** 商品个数 */
			public int goodNum;
			/** 是否是活动商品 */
			public int isActivity;
			/** 排序值 */
			public int sortVal;
			/**
			 * Prices are doubles, so an amount like 9.9 arrives as binary floating point. A string
			 * price such as "9.90" still parses, while an empty string fails the whole reply.
			 */
			public List<GoodItemsElement> goodItems = new ArrayList<GoodItemsElement>();

			static public class GoodItemsElement {
				/** 商品id */
				public int goodId;
				/** 商品描述 */
				public String goodDesc;
				/** 商品名称 */
				public String goodName;
				/** 纯日志方式：RECORD 高清录像 ：HD_VIDEO 流畅录像：SMOOTH_VIDEO */
				public String goodTypeId;
				/** 市场价 */
				public double mktPrice;
				/** 服务时间，单位：天 */
				public int serviceTime;
				/** 销售价 */
				public double salePrice;
				/** 自动续费价 */
				public double autoRenewalPrice;
				/** 自动续费状态 - 1：开通自动续期  0：未开通 */
				public String isAutoRenewal;
				/** 货币 */
				public String currency;
				/** 货币符号 */
				public String currencySymbol;
				/** 剩余可用天数 */
				public int remainDay;
				/** 主图 */
				public String mainImg;
				/** 标签图 */
				public String labelImg;
			}
		}
	}

	static public class RequestData {
		public int _nouse;
	}

	public RequestData data;
}
