/*
 * Wraps the "device.list.AlgBaseInfoList" call. The caller sets data.deviceId, then build() turns
 * RequestData into JSON with Gson and passes it to buildSaasApi. createResponse supplies the
 * Response whose parseData maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Queries the base information of the algorithms of a device.
 */
public class AlgBaseInfoList extends SaasApiRequest {

	public static class ResponseData {
		public static class AlgBaseInfoListElement {
			public boolean status; // @desc Algorithm status.
			public String version;
			public String introduce;
			public String algId; // @desc Algorithm ID.
			public String name;
			public String iconFilePath;
		}
		/**
		 * Starts as an empty list, so a reply with no algBaseInfoList key still yields an empty
		 * list rather than null.
		 */
		public List<AlgBaseInfoListElement> algBaseInfoList = new ArrayList<AlgBaseInfoListElement>();
	}

	public static class Response extends SaasApiResponse {
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

		public ResponseData data;
	}

	public static class RequestData {
		/**
		 * While null, Gson leaves the key out, so a request built without setting it sends the
		 * body {}.
		 */
		public String deviceId = null; 
	}

	public AlgBaseInfoList() {
		data = new RequestData();
	}

	public RequestData data;

	@Override
	public boolean build() {
		return buildSaasApi("device.list.AlgBaseInfoList", new Gson().toJson(data), "78832");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
