/*
 * Sends deviceId, apId, snapKeyRecordId and count as ag.operate.GetSnapKeyList. It maps the reply
 * onto a list of snap keys, each with status, keyId, snapKeyRecordId, the snapKey string and the
 * long fields unusedTime, usedTime and expired.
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

// ag.operate.GetSnapKeyList
public class GetSnapKeyList extends SaasApiRequest{
	public RequestData data;
	
	public GetSnapKeyList() {
		this.data = new RequestData();
	}
	@Override
	public boolean build() {
		// snapKeyRecordId and count are primitives and always written, so leaving them unset sends
		// 0 for each rather than omitting them.
		return buildSaasApi("ag.operate.GetSnapKeyList", new Gson().toJson(data), "3421");
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String apId;
		public long snapKeyRecordId;
		public int count;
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
		public List<SnapKeysElement> snapKeys;
		
		public ResponseData() {
			snapKeys = new ArrayList<SnapKeysElement>();
		}
		public static class SnapKeysElement {
			public String status;
			public String keyId;
			/**
			 * Same long type as the request's snapKeyRecordId, so a returned id can be passed back
			 * in data.snapKeyRecordId directly.
			 */
			public long snapKeyRecordId;
			public String snapKey;
			public long unusedTime;
			public long usedTime;
			public long expired;
		}
	}

}
