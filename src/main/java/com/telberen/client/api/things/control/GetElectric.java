/*
 * Reads electric levels for selected channels of one device: RequestData lists the channel
 * numbers, Gson serializes it for buildSaasApi, and the reply's electric array becomes one
 * ElectricElement per entry.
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

public class GetElectric extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.GetElectric", new Gson().toJson(data), "55442");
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
		public List<ElectricElement> electric = new ArrayList<ElectricElement>();

		public static class ElectricElement {
			/**
			 * channelId is read as a String here, while the three ints beside it must be whole
			 * numbers for the parse to succeed.
			 */
			public String channelId;
			public String type;
			public int electric;
			public int litElec;
			public int alkElec;
		}
	}

    public static class RequestData {
		public String deviceId;
		/**
		 * Integers serialize as JSON numbers, so adding 1 and 2 sends "channels":[1,2]; left
		 * empty, it sends [].
		 */
		public List<Integer> channels = new ArrayList<Integer>();
	}

}
