/*
 * Sends deviceId and a list of channel ids, together with the url field, as a Gson JSON body. It
 * parses the reply into five double readings held in ResponseData.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PtzLocationGet extends SaasApiRequest {
	public RequestData data;

	public PtzLocationGet() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("transfer.media.PtzLocationGet",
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
		/**
		 * A key missing from the reply leaves its double at 0.0, so a real zero cannot be told
		 * apart from an absent value.
		 */
		public double horizontal;
		public double vertical;
		public double zoom;
		public double fov;
		public double focal;
	}

	public static class RequestData {
		public final String url = "/device/ptz/location/query";
		public String deviceId;
		/**
		 * Unlike PtzLocationSet, channelId here is a list, so it serializes as a JSON array such
		 * as ["1","2"].
		 */
		public List<String> channelId = new ArrayList<String>();

		public RequestData() {
		}
	}
}
