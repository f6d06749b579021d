/*
 * Queries gear values for a device: RequestData names the device, a list of type strings, chan and
 * sn, and Gson serializes it for buildSaasApi. The reply's gear array maps to type and value
 * pairs.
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

public class GetGear extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.GetGear", new Gson().toJson(data), "3421");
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
		public List<GearElement> gear = new ArrayList<GearElement>();

		public static class GearElement {
			public String type;
			/**
			 * Stays 0 when an entry lacks value.
			 */
			public int value;
		}
	}

    public static class RequestData {
		public String deviceId;
		/**
		 * Each String added becomes one array entry; chan and sn stay null unless set, and are
		 * then left out of the body.
		 */
		public List<String> type = new ArrayList<String>();
		public String chan;
		public String sn;
	}

}
