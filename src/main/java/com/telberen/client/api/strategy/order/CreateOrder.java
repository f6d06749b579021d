/*
 * Builds a generic order request, for goods or a trial, for strategy.order.CreateOrder. It returns
 * the order number and the final amount after any deduction. build serialises data with Gson for
 * buildSaasApi, and createResponse's Response maps the reply.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 创建订单
 */
public class CreateOrder extends SaasApiRequest {

	@Override
	public boolean build() {
		return buildSaasApi("strategy.order.CreateOrder",
				new Gson().toJson(data), "115231");
	}
	
    public RequestData data = new RequestData();
    // < request

    public static class RequestData {
        public String channelId;
        /**
         * An int, so it is sent as 0 when not set.
         */
        public int trial;             //试用标记
        /**
         * This object is created up front, so Gson always writes it. With its three fields still
         * null the body contains "trialData":{} whether or not trial is set.
         */
        public TrialData trialData = new TrialData();           //试用参数组
        public static class TrialData {
    		public String streamType;
    		public String recordSaveDays;
    		public String serviceTime;
    	}
        /**
         * Each entry is written as {"goodsId":n,"num":m}. Both are ints, so an entry left unset
         * appears as zeros.
         */
        public List<GoodsListElement> goodsList = new ArrayList<>();        //云录像商品列表
        public static class GoodsListElement {
    		public int goodsId;
    		public int num;
    	}
        public String useVip;         //vip折扣
        //订单参数
        public String couponUserCode;   
        public String deviceId;
        /**
         * Left out of the body while null, like every other null String.
         */
        public String deductStrategyId;  //抵扣策略ID，非空代表需要使用抵扣策略
        public String productId;  //存储服务订单使用
    }
    // /request

    // < response

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Read as a String. A numeric finalAmount in the reply is accepted as its text.
         */
        public String orderNo;
        /**
         * finalAmount 抵扣后的商品最终价格
         */
        public String finalAmount;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
        	Gson gson = new Gson();
			try {
				// On a parse failure the exception is printed and data keeps its prior value, null
				// on a fresh Response.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// 解析失败
				e.printStackTrace();
			}
        }
    }
    // /response
}
