/*
 * Starts enabling on chosen channels: the request has the same four fields as EnableQuery, Gson
 * turns data into the body passed to buildSaasApi, and Response maps the reply's time and its
 * per-channel channelId and time into ResponseData.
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

public class EnableStart extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// The body string is made at this call, so fill deviceId, type, channels and
		// clientLocalTime beforehand; changes made afterwards are not in it.
		return buildSaasApi("things.control.EnableStart", new Gson().toJson(data), "56548");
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
		public String time;
		public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

		/**
		 * Has no enable field, unlike the query reply; Gson ignores any reply key that has no
		 * matching field.
		 */
		public static class ChannelsElement {
			public String channelId;
			public String time;
		}
		public String clientLocalTime;
	}

    public static class RequestData {
		public String deviceId;
		public String type;
		public List<Integer> channels = new ArrayList<Integer>();
		public String clientLocalTime;
	}

}
