/*
 * Reads a device's stay time and hoveringAlarm value by sending deviceId through buildSaasApi and
 * parsing the reply into ResponseData.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDevStayTime extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.GetDevStayTime", new Gson().toJson(data), "3421");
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
		public String hoveringAlarm;
		/**
		 * Stays 0 if the reply lacks stayTime. A fractional number such as 2.5 cannot fit an int,
		 * so Gson throws a JsonSyntaxException, a JsonParseException subclass that parseData
		 * catches, and data remains null.
		 */
		public int stayTime;
	}

    public static class RequestData {
		public String deviceId;
	}

}
