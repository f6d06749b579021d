/*
 * Builds the things.control.SetZoomFocus call from channel, device, type and a double zoomFocus,
 * serialized with Gson inside build. Unlike the other control requests here, which pass 3421, it
 * passes 71798 as the third argument to buildSaasApi.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetZoomFocus extends SaasApiRequest {
	public static class RequestData {
		public String channelId;
		public String deviceId;
		public String type;
		/**
		 * Sent as a JSON number even when unset, as 0.0.
		 */
		public double zoomFocus;
	}
	public static class ResponseData {
		/**
		 * The reply's zoomFocus is read back here. If the key is missing it reads as 0.0, which
		 * cannot be told apart from a real zero.
		 */
		public double zoomFocus;
	}
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.SetZoomFocus", new Gson().toJson(data), "71798");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
