/*
 * Builds the request that creates a cloud recording order, with its packages, pricing, payment and
 * customer details, for strategy.order.CloudStorageOrderCreate. The caller fills data, including
 * goodList, before build. build serialises the whole object with Gson and passes it to
 * buildSaasApi with a third argument that differs from the strategy calls. The Response from
 * createResponse reads back the new order number.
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
 * 创建云录制初始订单（非vip订单）
 */
public class CloudStorageOrderCreate extends SaasApiRequest {

	@Override
	public boolean build() {
		// Null String fields are dropped from the JSON. Every int and double field is written,
		// even when unset, so payAppId, orderType and orderAmount go out as 0, 0 and 0.0 unless
		// assigned.
		return buildSaasApi("strategy.order.CloudStorageOrderCreate",
				new Gson().toJson(data), "83958");
	}
	
    public RequestData data = new RequestData();
    // < request

    public static class RequestData {
		/**
		 * The four card fields are sent exactly as the caller sets them; nothing in this class
		 * encrypts or checks them.
		 */
		public String encryptedCardNumber;
		public String encryptedExpiryMonth;
		public String encryptedExpiryYear;
		public String encryptedSecurityCode;
    	public String channelId;
    	public String deviceId;                 //订单的设备id
    	/**
    	 * 套餐列表
    	 */
    	public List<GoodListElement> goodList = new ArrayList<>();
        /**
         * Each package entry is written as an object inside the goodList array. Its int fields
         * always appear, so an entry given only a goodId still carries goodTypeId, goodNum and
         * windowNum as 0.
         */
        public static class GoodListElement {
    		/** 套餐类型id（1:按事件录制 ,2: 全天录制）**/
    		public int goodTypeId;
    		public int goodId;
    		public String goodName;
    		public int goodNum;
    		/**
    		 * 全天录制套餐：该值为 每日固定时间段 录像总窗口个数
    		 * **/
    		public int windowNum;
    	}
    	
    	/**
    	 * A String, so it is omitted from the body while null.
    	 */
    	public String useVip;        //vip折扣
    	
    	/**
    	 *（用逗号分隔）不传优惠券discountType,couponCode
    	 */
    	//折扣：10 表示打一折，5表示打五折，以此类推
    	public String discountType;  //优惠券折扣
    	public String couponCode;    //优惠券码
    	
    	public String partners; 	//合作商id
    	/**
    	 * Only a String is held; producing text in the stated format is up to the caller.
    	 */
    	public String localOrderTime;  //客户端订单生成时的时钟戳 时间格式"yyyy-MM-dd hh:mm:ss"
    	//订单参数
    	public String currency;    //货币代码（BRL）
    	public String currencySymbol;    //货币单位（R$）
    	public String failBalanceOrderNo;   //之前的失败余额支付订单号
    	/**
    	 * A double, so a total such as 19.9 is written as a JSON number, and an unset total is
    	 * sent as 0.0.
    	 */
    	public double orderAmount; //订单总额

    	public String returnUrl;         //渠道返回URL
    	/**
    	 * An int, so 0 is sent when it is not assigned.
    	 */
    	public int payAppId;  //支付类型
    	public int orderType;      //订单类型
    	public String orderTimestamp;	// 订单时间戳
    	/**
    	 * 自动续费 (1:自动续费，0:不自动续费)
    	 */
    	public String autoRenewalStatus;
    	
    	public String itemName;  //订单名称
   
    	/**
    	 * Left out of the body while null, like the other optional String fields.
    	 */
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
         * The number assigned to the new order, used by the detail, repay and cancel requests in
         * this package.
         */
        public String orderNo;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
        	Gson gson = new Gson();
			try {
				// If the reply cannot be mapped, the exception is printed and data keeps its prior
				// value, null on a fresh Response, so no orderNo is available.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// 解析失败
				e.printStackTrace();
			}
        }
    }
    // /response
}
