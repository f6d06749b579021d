/*
 * Sends device.stream.MirrorStart for a device, channel and stream, and reads back the width,
 * height and url that the reply holds. build serializes data with Gson at the moment it is called,
 * so the fields must be set first. createResponse supplies the Response whose parseData maps the
 * reply JSON onto ResponseData.
 */
package com.telberen.client.api.device.stream;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class MirrorStart extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {		
		return buildSaasApi("device.stream.MirrorStart", new Gson().toJson(data), "12697");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	//声明请求参数字段
	public static class RequestData{
		/**
		 * Gson leaves null String fields out of the body, so an unset streamId is simply absent
		 * rather than sent as null.
		 */
		public String deviceId;
		public String channelId;
		public String streamId;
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
		 * These stay 0 if the reply omits them.
		 */
		public int width;
		public int height;
		public String url;
	}
}
