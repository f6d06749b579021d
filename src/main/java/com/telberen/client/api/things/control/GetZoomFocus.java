/*
 * Reads the zoom focus value for each channel: deviceId and the channel numbers are serialized for
 * buildSaasApi, and each reply entry becomes a ChannelsElement pairing an int channelId with a
 * double zoomFocus.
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

public class GetZoomFocus extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// Passes the same fixed third argument as CallDevAction.
		return buildSaasApi("things.control.GetZoomFocus", new Gson().toJson(data), "71798");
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
		public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

		public static class ChannelsElement {
			public int channelId;
			/**
			 * A double, so fractional values such as 0.35 parse without error, and an absent value
			 * reads as 0.0.
			 */
			public double zoomFocus;
		}
	}

    public static class RequestData {
		public String deviceId;
		/**
		 * Left empty, it is sent as [].
		 */
		public List<Integer> channels = new ArrayList<Integer>();
	}

}
