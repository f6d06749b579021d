/*
 * Sends device.stream.MirrorStop for a device and channel. The reply carries no fields this code
 * reads, so ResponseData holds only a placeholder int. build turns data into JSON with Gson and
 * passes it to buildSaasApi, and createResponse supplies the matching Response.
 */
package com.telberen.client.api.device.stream;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class MirrorStop extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {		
		return buildSaasApi("device.stream.MirrorStop", new Gson().toJson(data), "10609");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	//声明请求参数字段
	public static class RequestData{
		public String deviceId;
		public String channelId;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				// If the reply does not fit ResponseData, the exception is caught here and
				// printed, and data stays null, so callers must check it.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	//声明返回参数字段
	public static class ResponseData{
		public int _nouse;
	}
}
