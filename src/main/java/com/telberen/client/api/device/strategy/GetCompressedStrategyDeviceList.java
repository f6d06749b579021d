/*
 * Calls device.strategy.GetCompressedStrategyDeviceList with a body that carries only a
 * placeholder int, then reads the reply into a list of devices, each with channel id, device id,
 * name and thumbnail URL strings. build serializes data with Gson and hands it to buildSaasApi,
 * and createResponse supplies the Response whose parseData turns the reply JSON into ResponseData.
 */
package com.telberen.client.api.device.strategy;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetCompressedStrategyDeviceList extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {		
		return buildSaasApi("device.strategy.GetCompressedStrategyDeviceList", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	//声明请求参数字段
	public static class RequestData{
		/**
		 * Gson always writes a primitive int, so the body sent is {"_nouse":0}.
		 */
		public int _nouse;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	//声明返回参数字段
	public static class ResponseData{
		/**
		 * Gson builds ResponseData with its no-arg constructor, so a reply without a devices key
		 * still leaves this an empty list rather than null.
		 */
		public List<DevicesElement> devices = new ArrayList<DevicesElement>();
		public static class DevicesElement{
			public String channelId;
			public String deviceId;
			public String name;
			public String thumbUrl;
		}
	}
}
