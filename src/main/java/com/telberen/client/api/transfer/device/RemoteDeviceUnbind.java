/*
 * Asks the SaaS API to unbind one channel of a device; the reply carries no data. build sends data
 * as Gson JSON under "transfer.device.RemoteDeviceUnbind", and createResponse returns a new
 * Response whose parseData reads the reply into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RemoteDeviceUnbind extends SaasApiRequest {

	/**
	 * data mandatory JsonObject
	 */
	public RequestData data = new RequestData();
	
	public static class ResponseData {
		/**
		 * No response data
		 */
		public int _nouse;
	}
	
	public static class RequestData {
		/**
		 * deviceId mandatory String
		 * <p>deviceId</p>
		 */
		public String deviceId;
		/**
		 * url mandatory String
		 * <p>事件api url</p>
		 */
		public final String url = "/device/access/device/unbind";
		/**
		 * content mandatory JsonObject
		 */
		public Content content = new Content();
		/**
		 * channelId is an int, so leaving it unset still sends 0 rather than dropping the key the
		 * way null String fields are dropped.
		 */
		public static class Content {
			/**
			 * channelId mandatory int
			 * <p>通道ID</p>
			 */
			public int channelId;
		}
	}
	
	public static class Response extends SaasApiResponse {
		/**
		 * data mandatory JsonObject
		 */
		public ResponseData data;
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
					data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		return buildSaasApi("transfer.device.RemoteDeviceUnbind", new Gson().toJson(data), 
				"3421");
	}
	
	@Override
	public TelberenResponse createResponse() {
		// A new Response on each call keeps the replies of separate calls from sharing data.
		return new Response();
	}
}
