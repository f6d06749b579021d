/*
 * Starts the siren on a list of channels of one device and reads per-channel results. Callers set
 * deviceId, the integer channels and clientLocalTime before build(), which serializes the data
 * tree with Gson and passes it to buildSaasApi. parseData fills ResponseData with one channelId
 * and time pair per returned channel, plus a top-level clientLocalTime.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ChannelsSirenStart extends SaasApiRequest{
	
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
	    return buildSaasApi("transfer.device.ChannelsSirenStart", gson.toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse(){
	    return new Response();
	}

	
	public static class RequestData {

		/**
		 * Gson writes this final field into the body as key url, so it cannot be changed per
		 * request.
		 */
		public final String url = "/device/channles/siren/start";

		public Content content;

		public String deviceId;

		
		public RequestData() {

			this.content = new Content(); 

		}

		

		public static class Content {
			public List<Integer> channels; 

			public String clientLocalTime; 

			
			public Content() {

				this.channels = new ArrayList<Integer>(); 

			}

		}

		

	}
	
	
	public static class Response extends SaasApiResponse {
	    public ResponseData data;
	    
	    @Override
	    public void parseData(JSONObject json) {
	        Gson gson = new Gson();
	        try {
	            data = gson.fromJson(json.toString(), ResponseData.class);

	        } catch (JsonParseException e) {
	            // Only printed; data is not assigned.
	            e.printStackTrace();
	        }
	    }
	}

	    
	public static class ResponseData {
		public List<ChannelsElement> channels; 

		public String clientLocalTime; 

		
		public ResponseData() {

			this.channels = new ArrayList<ChannelsElement>(); 

		}

		

		public static class ChannelsElement {
			public String channelId; 

			/**
			 * Zero when absent, since an int cannot hold null.
			 */
			public int time; 

			
			public ChannelsElement() {

			}

		}

	}
}
