/*
 * Fetches the insurance company's name, phone and description through the
 * vas.duty.GetInsuranceCompanyInfo SaaS call. build() turns the request object into JSON with Gson
 * and passes it to buildSaasApi. The framework then obtains a Response from createResponse(), and
 * its parseData maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetInsuranceCompanyInfo extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	public static class RequestData {

		// dummy
		public int _nouse;
	}

	@Override
	public boolean build() {
		return buildSaasApi("vas.duty.GetInsuranceCompanyInfo", new Gson().toJson(data), "116656");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class ResponseData {

		public String insuranceCompanyPhone;
		public String insuranceCompanyDesc;
		public String insuranceCompanyName;
	}

	public static class Response extends SaasApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// If the reply is malformed, the JsonParseException is only printed and data stays
				// null, so callers must null-check data before reading the three strings.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
