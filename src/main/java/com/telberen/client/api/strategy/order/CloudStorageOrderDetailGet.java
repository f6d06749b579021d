/*
 * Reads one cloud recording order in full through strategy.order.CloudStorageOrderDetailGet: its
 * device and channel, amounts, payment, renewal and cancel times, and its package list. build
 * serialises the order number with Gson, and the Response from createResponse maps the reply into
 * ResponseData.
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
 * 获取云录制订单详情
 */
public class CloudStorageOrderDetailGet extends SaasApiRequest {

	@Override
	public boolean build() {
		// Passes a third argument that differs from the human-alarm calls but matches
		// CloudStorageOrderListGet.
		return buildSaasApi("strategy.order.CloudStorageOrderDetailGet",
				new Gson().toJson(data), "62694");
	}
	
    public RequestData data = new RequestData();
    // < request

    public static class RequestData {
    	public String orderNo;
    }
    // /request

    // < response

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String orderNo;
        public String channelId;
        public String channelName;
        public String deviceId;
        public String deviceName;
        /**
         * Both ints read as 0 when the reply omits them.
         */
        public int orderStatus;
        public int orderType;
        /**
    	 * shipStatus 物流状态
    	 */
        public String shipStatus;
        public String shipTimes;
        public String totalAmount;
        /**
         * orderAmount is a double while totalAmount above is a String, so the two amounts must be
         * handled differently by callers.
         */
        public double orderAmount;
        public String currency;
        public String currencySymbol;
        public String createTime;
        public int payAppId;  //1qpay 4airpay
        public String payName;
        /**
    	 * autoRenewalStatus 自动续费状态
    	 */
        public String autoRenewalStatus;
        /**
    	 * autoCancelTime 超过该时间未付款则自动取消订单
    	 * **/
        public String autoCancelTime;
        /**
         * Read as a plain int. An absent key gives 0.
         */
        public int isLatestOrder;
        /**
    	 * isFailBalance 是否包含失败的余额支付订单
    	 * 0表示不是   1表示是
    	 */
        public int isFailBalance;
        public String apiKey;
        /**
         * Keeps its initial empty list when the reply has no goodList key.
         */
        public List<GoodListElement> goodList = new ArrayList<>();

        public static class GoodListElement {
        	public String goodName;
        	public int goodId;
        	public int goodTypeId;
        	public int goodNum;
        	public String mainImg;
        	public String labelImg;
        	/** 套餐总价格 **/
        	public double mktPrice;
        	/**
        	 * A String here, while the list request maps the same key to a double. A numeric reply
        	 * value is still read into it, as its text.
        	 */
        	public String salePrice;
    		public int serviceTime;
    		/**
    		 * Also a String here, where CloudStorageOrderListGet reads remainDay as an int.
    		 */
    		public String remainDay;
    		public String goodsColor;
    		/**
    		 * windowNum 录像窗口个数  （全天录制套餐才有）
    		 * **/
    		public int windowNum;
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
        	Gson gson = new Gson();
			try {
				// Type mismatches, such as text in orderStatus, are caught here as
				// JsonParseException and printed, and data is left unchanged.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// 解析失败
				e.printStackTrace();
			}
        }
    }
    // /response
}
