/*
 * Retries payment for an existing cloud recording order through
 * strategy.order.CloudStorageOrderRepay. It carries the same card, pricing and customer fields as
 * CloudStorageOrderCreate, plus the orderNo being repaid and no package list. build serialises
 * data with Gson for buildSaasApi, and createResponse's Response reads back an order number.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 重新支付云录制订单
 */
public class CloudStorageOrderRepay extends SaasApiRequest {

	@Override
	public boolean build() {
		// Its third argument is different again from the create and query calls.
		return buildSaasApi("strategy.order.CloudStorageOrderRepay",
				new Gson().toJson(data), "84592");
	}
	
    public RequestData data = new RequestData();
    // < request

    public static class RequestData {
		/**
		 * These are passed on just as set; this class does not encrypt or validate them.
		 */
		public String encryptedCardNumber;
		public String encryptedExpiryMonth;
		public String encryptedExpiryYear;
		public String encryptedSecurityCode;
    	public String channelId;
    	public String deviceId;                 //订单的设备id
    	/**
    	 *（用逗号分隔）不传优惠券discountType,couponCode
    	 */
    	public String discountType;  //优惠券折扣
    	public String couponCode;    //优惠券码
    	
    	/**
    	 * Names the order to repay. If left null it is omitted from the JSON like any null String.
    	 */
    	public String orderNo;        
    	public String partners; 	//合作商id
    	public String localOrderTime;  //客户端订单生成时的时钟戳 时间格式"yyyy-MM-dd hh:mm:ss"
    	//订单参数
    	public String currency;    //货币代码（BRL）
    	public String currencySymbol;    //货币单位（R$）
    	/**
    	 * A double that is always written, as 0.0 when not assigned.
    	 */
    	public double orderAmount; //订单总额

    	public String returnUrl;         //渠道返回URL
    	/**
    	 * An int, so it is sent as 0 unless set.
    	 */
    	public int payAppId;  
    	public String orderTimestamp;	// 订单时间戳
    	/**
    	 * 自动续费 (1:自动续费，0:不自动续费)
    	 */
    	public String autoRenewalStatus;
    	
    	public String itemName;  //订单名称
   
    	public String stripeToken;             //stripe 支持
    	public String language;  
    	//以下是提交客户信息
    	public String customerFullName;
    	public String customerEmail;
    	public String customerPhoneNumber;
    	public String customerCPF;
    	public String customerCI;
    	public String customerAddress;
    	public String customerNeighborhood;
    	public String customerCity;
    	public String customerState;
    	public String customerZipcode;
    	public String customerCountry;
    	public String customerNumber;
    	public String customerComplement;     
    	public String gender;

    	public String billAddress;
    	public String receiptEmail;
    	public String birthday;
    	public String cancelUrl;    //取消支付时跳转的url
    }
    // /request

    // < response

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Read from the reply; this class does not compare it with the orderNo that was sent.
         */
        public String orderNo;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
        	Gson gson = new Gson();
			try {
				// A reply that cannot be mapped is printed and leaves data unchanged.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// 解析失败
				e.printStackTrace();
			}
        }
    }
    // /response
}
