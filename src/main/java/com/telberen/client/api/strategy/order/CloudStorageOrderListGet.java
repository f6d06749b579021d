/*
 * Reads all cloud recording orders through strategy.order.CloudStorageOrderListGet, with a request
 * that carries no real parameters. Each OrderListElement repeats the order fields of
 * CloudStorageOrderDetailGet, without the cancel time, latest-order and failed-balance flags.
 * build serialises data with Gson for buildSaasApi, and createResponse's Response maps the reply.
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
 * 获取云录制订单列表
 */
public class CloudStorageOrderListGet extends SaasApiRequest {

	@Override
	public boolean build() {
		return buildSaasApi("strategy.order.CloudStorageOrderListGet",
				new Gson().toJson(data), "62694");
	}
	
    public RequestData data = new RequestData();
    // < request

    public static class RequestData {
    	/**
    	 * A primitive, so Gson always writes it, and the body is {"_nouse":0}.
    	 */
    	public int _nouse;
    }
    // /request

    // < response

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
    	/**
    	 * Stays an empty list when the reply has no orderList key, so an empty result and a
    	 * missing key look alike.
    	 */
    	public List<OrderListElement> orderList = new ArrayList<>();
    	
        public static class OrderListElement {
        	public String orderNo;
        	public String channelId;
        	public String channelName;
        	public String deviceId;
        	public String deviceName;
        	public int orderStatus;
        	public int orderType;
        	/**
        	 * shipStatus 物流状态
        	 */
        	public String shipStatus;
        	public String shipTimes;
        	public String totalAmount;
        	public double orderAmount;
        	public String currency;
        	public String currencySymbol;
        	public String createTime;
        	public int payAppId;  //1qpay 4airpay
        	public String payName;
        	/**
        	 * autoRenewalStatus 自动续费状态（1已开启自动续费 0未开启自动续费）
        	 */
        	public String autoRenewalStatus;
        	public String apiKey;
        	/**
        	 * Each order's goodList starts empty and keeps that list when its key is absent.
        	 */
        	public List<GoodListElement> goodList = new ArrayList<>();

            public static class GoodListElement {
            	public String goodName;
            	public int goodId;
            	public int goodTypeId;
            	public int goodNum;
            	public String mainImg;
            	public String labelImg;
            	public double mktPrice;
            	/**
            	 * Both prices are doubles here, unlike the detail request, where salePrice is a
            	 * String.
            	 */
            	public double salePrice;
        		public int serviceTime;
        		/**
        		 * An int here, so an absent value reads as 0, the same as 0 days left.
        		 */
        		public int remainDay;  //剩余天数
        		/**
        		 * windowNum 录像窗口个数  （全天录制套餐才有）
        		 * **/
        		public int windowNum ;
        	}
        }
    }


    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
        	Gson gson = new Gson();
			try {
				// The shadowing parameter requires this.data. A failed parse is printed and leaves
				// data as it was, null on a fresh Response.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// 解析失败
				e.printStackTrace();
			}
        }
    }
    // /response
}
