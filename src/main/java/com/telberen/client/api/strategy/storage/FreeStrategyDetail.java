/*
 * Requests the details of a free storage strategy for a device. build() serializes data with Gson
 * and passes it to buildSaasApi. The reply maps onto scalar strings, a list of rights entries and
 * a nested bindGoodsData object.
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

public class FreeStrategyDetail extends SaasApiRequest {

	public static class ResponseData {
		public String recordSaveDays;
		public String seviceTime;
		public String serviceTime;
		public String strategyType;
		public String allowDeviceNum;
		public String level;
		public String hasBindGoods;
		public String streamType;
		public String onlyFeeStrategyDays;
		public List<RightsListElement> rightsList = new ArrayList<RightsListElement>();
		/**
		 * Because it is created here, this object is non-null when the reply has no bindGoodsData
		 * member, and all its strings are then null.
		 */
		public BindGoodsData bindGoodsData = new BindGoodsData();

		public static class RightsListElement {
			public String descr;
			public String imgUrl;
			public String rightsName;
			public String rightsUrl;
		}

		/**
		 * Gson reads a JSON number into these String fields as text, so a salePrice of 9.9, for
		 * example, arrives as "9.9".
		 */
		public static class BindGoodsData {
			public String goodsId;
			public String curSymbol;
			public String salePrice;
			public String serviceTime;
		}
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObj) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class RequestData {
		public String appId;
		public String project;
		public String deviceModel;
		public String channelId;
		/**
		 * As an int, userId is always serialized: left unset, the request carries "userId":0,
		 * while unset strings are left out.
		 */
		public int userId;
		public String deviceId;
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("strategy.storage.FreeStrategyDetail", new Gson().toJson(data), "166198");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

}
