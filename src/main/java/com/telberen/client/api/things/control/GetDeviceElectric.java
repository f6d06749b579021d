/*
 * Fetches a device's electric readings: deviceId goes out through buildSaasApi, and the reply maps
 * into a type String plus three int levels.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDeviceElectric extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.GetDeviceElectric", new Gson().toJson(data), "3421");
	}
	
    @Override
	public TelberenResponse createResponse() {
		return new Response();
	}
    
    public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
    
    public static class ResponseData {
		public String type;
		/**
		 * These are ints here, whereas GetDeviceElectricFromServer reads the same keys as Strings.
		 * A fractional value such as 55.5 cannot fit an int, so Gson throws a JsonParseException
		 * subclass, which parseData catches, leaving data null.
		 */
		public int electric;
		public int litElec;
		public int alkElec;
	}

    public static class RequestData {
		public String deviceId;
	}

}
