/*
 * Sends ag.operate.DelApLinkages. data names a deviceId and apId plus a list of linked device and
 * channel pairs, and build() sends it as JSON. The Response carries only the _nouse field.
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
 * 删除ap联动关系 ag.operate.DelApLinkages
 */
public class DelApLinkages extends SaasApiRequest {
	public RequestData data;

	public DelApLinkages() {
		this.data = new RequestData();
	}

	@Override
	public boolean build() {
		return buildSaasApi("ag.operate.DelApLinkages", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String apId;
		public List<LinkagesElement> linkages;

		public RequestData() {
			// Callers add LinkagesElement items to this list; left empty, it is still non-null, so
			// it is sent as an empty array rather than omitted.
			linkages = new ArrayList<LinkagesElement>();
		}

		public static class LinkagesElement {
			public String linkDeviceId;
			public String linkChannelId;
		}
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// The JSONObject is turned back into text before Gson reads it; a
				// JsonParseException is printed and swallowed, leaving data as it was, which is
				// null on a new Response.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public int _nouse;
	}

}
