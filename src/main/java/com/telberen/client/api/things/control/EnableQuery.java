/*
 * Queries enable state per channel: RequestData names the device, a type, channel numbers and a
 * client local time, and Gson serializes it for buildSaasApi. Response parses the reply into an
 * overall enable value and time, plus one ChannelsElement per returned channel.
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

public class EnableQuery extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.EnableQuery", new Gson().toJson(data), "56540");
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
		public String enable;
		public String time;
		/**
		 * If the reply has no channels key, the list stays empty instead of null, because Gson
		 * builds ResponseData through its no-argument constructor, which runs this initializer.
		 */
		public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

		public static class ChannelsElement {
			public String channelId;
			public String time;
			public String enable;
		}
		public String clientLocalTime;
	}

    public static class RequestData {
		public String deviceId;
		public String type;
		/**
		 * Starts empty, so with no channels added the body carries "channels":[] rather than
		 * leaving the key out.
		 */
		public List<Integer> channels = new ArrayList<Integer>();
		public String clientLocalTime;
	}

}
