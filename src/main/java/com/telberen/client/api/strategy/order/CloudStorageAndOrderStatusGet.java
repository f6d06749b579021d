/*
 * Looks up an order by its order number through strategy.order.CloudStorageAndOrderStatusGet. It
 * returns the order's status and the device and channel it is tied to. build serialises data with
 * Gson for buildSaasApi, and createResponse's Response maps the reply into ResponseData.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取云录制状态和订单状态
 */
public class CloudStorageAndOrderStatusGet extends SaasApiRequest {

	@Override
	public boolean build() {
		return buildSaasApi("strategy.order.CloudStorageAndOrderStatusGet",
				new Gson().toJson(data), "3421");
	}
	
    public RequestData data = new RequestData();
    // < request

    public static class RequestData {
    	/**
    	 * If orderNo is left null, Gson omits it and the body is {}.
    	 */
    	public String orderNo;
    }
    // /request

    // < response

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * An int, so an absent orderStatus reads as 0.
         */
        public int orderStatus;
        public String deviceId;
        public String channelId;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
        	Gson gson = new Gson();
			try {
				// A non-numeric orderStatus in the reply raises JsonSyntaxException, which is
				// caught here as a JsonParseException and printed, and data keeps its previous
				// value.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// 解析失败
				e.printStackTrace();
			}
        }
    }
    // /response
}
