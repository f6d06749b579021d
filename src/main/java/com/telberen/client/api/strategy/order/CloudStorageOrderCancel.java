/*
 * Cancels a cloud recording order by order number through strategy.order.CloudStorageOrderCancel.
 * build serialises data with Gson for buildSaasApi, and the Response from createResponse parses a
 * reply whose content this class does not use.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 取消云录制订单
 */
public class CloudStorageOrderCancel extends SaasApiRequest {

	@Override
	public boolean build() {
		return buildSaasApi("strategy.order.CloudStorageOrderCancel",
				new Gson().toJson(data), "3421");
	}
	
    public RequestData data = new RequestData();
    // < request

    public static class RequestData {
    	/**
    	 * The only request field; when it is null Gson sends {}.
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
         * No reply field is mapped except this placeholder, which stays 0 unless the reply has a
         * _nouse key.
         */
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
        	Gson gson = new Gson();
			try {
				// Parsing still runs on every reply; a failure is printed and leaves data as it
				// was.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// 解析失败
				e.printStackTrace();
			}
        }
    }
    // /response
}
