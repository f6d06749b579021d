/*
 * Queries a device's recorded files within a time window through vas.duty.GetLocalRecords. Callers
 * fill the public data object before build(), which serializes it with Gson into the request body.
 * parseData then maps the reply's session, ordering and record list onto ResponseData. Each
 * request instance owns its own mutable RequestData.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetLocalRecords extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	public static class RequestData {

		public static class Desc {
			
			/**
			 * This list is written as key ObjectType inside the desc object. Gson keys are
			 * case-sensitive field names, so it is a separate key from the top-level objectType
			 * list.
			 */
			public List<String> ObjectType = new ArrayList<String>();
		}

		public String sessionId;
		public String deviceId;
		public String channelId;
		
		public String productId;
		public String beginTime;
		public String endTime;
		public String type;
		public Desc desc = new Desc();
		/**
		 * start and limit are primitives, so leaving them unset sends 0, while unset String fields
		 * are simply left out, because Gson skips nulls by default.
		 */
		public int start;
		public int limit;
		public List<String> objectType = new ArrayList<String>();
	}

	@Override
	public boolean build() {
		return buildSaasApi("vas.duty.GetLocalRecords", new Gson().toJson(data), "111713");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class ResponseData {

		public static class RecordsElement {

			public String streamType;
			public String type;
			public String fileName;
			public long  fileLength;
			public String beginTime;
			public String endTime;
			/**
			 * Because Gson builds the object through its no-arg constructor, a record with no
			 * events key keeps this empty list rather than getting null.
			 */
			public List<String> events = new ArrayList<String>();
			public List<String> objectType = new ArrayList<String>();
			public String localBeginTime;
			public String localEndTime;
		}

		public String sessionId;
		public String reverseOrder;
		public String maxRecordNum;
		public List<RecordsElement> records = new ArrayList<RecordsElement>();
	}

	public static class Response extends SaasApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// A parse failure is printed and swallowed, so data remains null even when the
				// call itself returned.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
