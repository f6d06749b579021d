/*
 * Sends an open-door command for one deviceId through buildSaasApi and parses a reply that carries
 * only _nouse.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class OpenDoor extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// If deviceId is unset, Gson omits it and the body is just {}.
		return buildSaasApi("things.control.OpenDoor", new Gson().toJson(data), "3421");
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
				// A parse failure is only printed; data stays null, and the JsonParseException
				// does not reach the caller.
				e.printStackTrace();
			}
		}
	}
    
    public static class ResponseData {
		/**
		 * Other keys in the reply are ignored by Gson; _nouse stays 0 when absent.
		 */
		public int _nouse;
	}

    public static class RequestData {
		public String deviceId;
	}

}
