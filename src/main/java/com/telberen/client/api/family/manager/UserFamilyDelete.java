/*
 * Sends a family ID to the "family.manager.UserFamilyDelete" SaaS call, where build serializes
 * RequestData with Gson and Response.parseData maps the reply's single errFlg string onto
 * ResponseData.
 */
package com.telberen.client.api.family.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserFamilyDelete extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// data is serialized when build runs, so familyId must be set first; if it is left null,
		// Gson omits it and the body is {}.
		return buildSaasApi("family.manager.UserFamilyDelete", new Gson().toJson(data), "167602");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}


	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
    	public void parseData(JSONObject jdata) {
			Gson gson = new Gson();
			try {
				// On a JsonParseException the stack trace is printed and data keeps its previous
				// value, which is null on a fresh Response.
				data = gson.fromJson(jdata.toString(), ResponseData.class);

			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	public static class ResponseData {
		public String errFlg;  // OK:正常、NG:异常
	}

	public static class RequestData {
		/**
		 * 家庭id(String)
		 */
		public String familyId;

	}
}
