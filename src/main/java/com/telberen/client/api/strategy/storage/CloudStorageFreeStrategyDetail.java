/*
 * Reads the free cloud-storage strategy detail for a device channel of a product, and the Response
 * fills a ResponseData whose nested BindGoodsData describes the bound goods. build passes
 * deviceId, productId and channelId as Gson JSON with its own fixed code.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 查询云存储免费策略详情接口
 */
public class CloudStorageFreeStrategyDetail extends SaasApiRequest {
	public CloudStorageFreeStrategyDetail() {
		this.data = new RequestData();
	}

	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("strategy.storage.CloudStorageFreeStrategyDetail", gson.toJson(this.data), "125832");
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

	/**
	 * seviceTime and serviceTime are separate fields. Each is filled only from a key spelled
	 * exactly like it, so a reply may set one and leave the other null.
	 */
	static public class ResponseData {
		/** 服务方式 */
		public String streamType;
		/** 服务天数 */
		public String seviceTime;
		/** 录像天数 */
		public String recordSaveDays;
		/** 服务天数 */
		public String serviceTime;
		/** 是否绑定商品，1绑订 */
		public String hasBindGoods;
		/** 仅收费策略1天录像 */
		public String onlyFeeStrategyDays;

		/**
		 * Pre-built, so a reply lacking bindGoodsData still yields an object with null fields; an
		 * explicit JSON null replaces it with null.
		 */
		public BindGoodsData bindGoodsData = new BindGoodsData();

		static public class BindGoodsData {
			/** 销售价 */
			public String salePrice;
			/** 商品id */
			public String goodsId;
			/** 货币符号 */
			public String curSymbol;
			/** 服务天数 */
			public String serviceTime;
		}
	}

	static public class RequestData {
		/** 设备id */
		public String deviceId;
		/** 产品id */
		public String productId;
		public String channelId;
	}

	public RequestData data;
}
