/*
 * Sends a horizontal, vertical and zoom value for one channel of a device, and parses the reply
 * into a ResponseData holding one int field. build() serializes RequestData with Gson, including
 * url and the nested content object, and createResponse() supplies the Response that maps the
 * reply.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PtzLocationSet extends SaasApiRequest {
	public RequestData data;

	public PtzLocationSet() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("transfer.media.PtzLocationSet",
				gson.toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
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

	public static class ResponseData {
		public int _nouse;
	}

	public static class RequestData {

		public final String url = "/device/ptz/location/config";
		public String deviceId;
		public String channelId;
		public Content content;

		public RequestData() {
			content = new Content();
		}

		public static class Content {
			/**
			 * Primitive doubles are always sent: setting only horizontal to 10.5 still sends
			 * vertical and zoom as 0.0.
			 */
			public double horizontal;
			public double vertical;
			public double zoom;
		}
	}
}
