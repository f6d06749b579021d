/*
 * Sends a stop request with the same four request fields as the start and query calls, and parses
 * a reply that carries only _nouse.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EnableStop extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// The body is Gson's JSON of data: an unset clientLocalTime is omitted, while an empty
		// channels list is still sent as [].
		return buildSaasApi("things.control.EnableStop", new Gson().toJson(data), "56540");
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
		/**
		 * Reply keys other than _nouse are ignored by Gson, and a missing _nouse leaves it at 0.
		 */
		public int _nouse;
	}

    public static class RequestData {
		public String deviceId;
		public String type;
		public List<Integer> channels = new ArrayList<Integer>();
		public String clientLocalTime;
	}

}
