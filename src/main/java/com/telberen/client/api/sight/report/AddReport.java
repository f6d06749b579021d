/*
 * Files a report on a resource. build serializes resourceId, resourceType and reportReason for
 * sight.report.AddReport, and the Response from createResponse decodes a reply that has no field
 * of use.
 */
package com.telberen.client.api.sight.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AddReport extends SaasApiRequest {
	public static class RequestData {
		public long resourceId;
		/**
		 * Gson leaves null strings out of the JSON, so resourceId is the only field that is always
		 * sent.
		 */
		public String resourceType;
		public String reportReason;
	};
	public RequestData data = new RequestData();

	public boolean build() {
		return buildSaasApi("sight.report.AddReport",
				new Gson().toJson(data), "3421");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class ResponseData {
		public int _nouse;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// A parse failure leaves data null for a new Response.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
