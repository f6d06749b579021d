/*
 * Stores a device's location, usage and main and backup phone numbers through
 * vas.duty.SetDeviceLocation. build() serializes all seven String fields with Gson and drops the
 * null ones. parseData maps the reply onto a ResponseData that holds one int.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetDeviceLocation extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	public static class RequestData {

		  /**
		   * The keys sent are these exact field names, so renaming a field changes what the server
		   * receives.
		   */
		  public String mainPhoneNum;
		  public String backPhoneNum;
		  public String location;
		  public String usage;
		  public String deviceId;
		  public String productId;
		  public String channelId;
	}

	@Override
	public boolean build() {
		return buildSaasApi("vas.duty.SetDeviceLocation", new Gson().toJson(data), "140025");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class ResponseData {

		// dummy
		public int _nouse;
	}

	public static class Response extends SaasApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// If parsing fails, the exception is printed and data stays null.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
