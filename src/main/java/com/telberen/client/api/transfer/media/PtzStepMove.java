/*
 * Sends a step move for a device as content holding position and zoom strings plus an int chan,
 * and parses the reply into a one-int ResponseData. deviceId sits beside content at the top level
 * of the Gson body that build() produces.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PtzStepMove extends SaasApiRequest {
	public RequestData data;

	public PtzStepMove() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("transfer.media.PtzStepMove",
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

		public final String url = "/device/ptz/step/move";
		public String deviceId;
		public Content content;

		public RequestData() {
			content = new Content();
		}

		public static class Content {
			public String position;
			/**
			 * Because chan is an int, it is sent as 0 when left unset, while unset position and
			 * zoom strings are dropped from the body.
			 */
			public int chan;
			public String zoom;
		}
	}
}
