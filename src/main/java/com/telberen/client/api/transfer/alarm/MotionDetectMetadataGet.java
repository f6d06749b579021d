/*
 * Queries motion detection metadata for a device. build sends the url, deviceId and the content
 * pair ch and sn as Gson JSON through buildSaasApi. parseData maps the reply onto a list of
 * DataElement entries carrying id, region, regionName and threshold.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MotionDetectMetadataGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("transfer.alarm.MotionDetectMetadataGet", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(final JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {

		/**
		 * The reply must hold its own data array. If that key is missing, Gson keeps this empty
		 * list, and a missing int inside an element reads 0.
		 */
		public List<DataElement> data = new ArrayList<DataElement>();

		public static class DataElement {

			public int id;
			public String region;
			public String regionName;
			public int threshold;
		}
	}

	public static class RequestData {
		public final String url = "/device/alarm/metadata/query";
		public String deviceId;
		public Content content = new Content();
		public static class Content {
			
			public String ch;
			public String sn;
		}
	}
}
