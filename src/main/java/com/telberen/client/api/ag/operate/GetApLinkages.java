/*
 * Sends deviceId and apId as ag.operate.GetApLinkages. It maps the reply into a list of linkages,
 * each giving a linked device id and channel id plus an int hasPreset.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取ap联动关系 ag.operate.GetApLinkages
 */
public class GetApLinkages extends SaasApiRequest {
	public RequestData data;

	public GetApLinkages() {
		this.data = new RequestData();
	}

	@Override
	public boolean build() {
		return buildSaasApi("ag.operate.GetApLinkages", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String apId;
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

	public static class ResponseData {
		public List<LinkagesElement> linkages;

		public ResponseData() {
			// Empty by default, so a reply without a linkages key yields zero elements rather than
			// null.
			linkages = new ArrayList<LinkagesElement>();
		}

		public static class LinkagesElement {
			public String linkDeviceId;
			public String linkChannelId;
			/**
			 * Read as an int, the same type SetApLinkage sends, so a value read here can be passed
			 * back without conversion.
			 */
			public int hasPreset;
		}
	}

}
