/*
 * Lists the keys of one device: the request carries only deviceId, Gson serializes it for
 * buildSaasApi, and Response turns the reply's keys array into KeysElement objects.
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

public class GetDevKeys extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.GetDevKeys", new Gson().toJson(data), "3421");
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
		 * Holds one KeysElement per array entry, in array order; a reply without keys leaves this
		 * list empty rather than null.
		 */
		public List<KeysElement> keys = new ArrayList<KeysElement>();

		public static class KeysElement {
			public String name;
			public String type;
			/**
			 * Booleans default to false when the reply omits them, so a missing bManager or
			 * bHijackAlarm reads as false.
			 */
			public boolean bManager;
			public String keyId;
			public boolean bHijackAlarm;
		}
	}

    public static class RequestData {
		public String deviceId;
	}

}
