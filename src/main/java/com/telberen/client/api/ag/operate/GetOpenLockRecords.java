/*
 * Sends deviceId, apId, unlockRecordId and count as ag.operate.GetOpenLockRecords. It maps the
 * reply onto a list of records, each with its own unlockRecordId, type, keyId, name, unlockTime,
 * number and result.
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
 * 获取开锁记录 ag.operate.GetOpenLockRecords
 */
public class GetOpenLockRecords extends SaasApiRequest {
	public RequestData data;
	
	public GetOpenLockRecords() {
		this.data = new RequestData();
	}
	@Override
	public boolean build() {
		// unlockRecordId and count are primitives, so both are always sent: with deviceId "d1",
		// apId "a1" and count 10 set, the JSON is
		// {"deviceId":"d1","apId":"a1","unlockRecordId":0,"count":10}.
		return buildSaasApi("ag.operate.GetOpenLockRecords", new Gson().toJson(data), "3421");
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String apId;
		public long unlockRecordId;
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
		public List<UnlockRecordsElement> unlockRecords;
		
		public ResponseData() {
			unlockRecords = new ArrayList<UnlockRecordsElement>();
		}
		public static class UnlockRecordsElement {
			/**
			 * A long, matching the request's unlockRecordId, so an id from one record can be
			 * placed back into data.unlockRecordId without conversion.
			 */
			public long unlockRecordId;
			public String type;
			public String keyId;
			public String name;
			public long unlockTime;
			public int number;
			public boolean result;
		}
	}

}
