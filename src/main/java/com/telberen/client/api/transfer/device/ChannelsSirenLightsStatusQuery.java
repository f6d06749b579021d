/*
 * Queries siren and light status for a list of channels on one device. content carries integer
 * channel numbers and a clientLocalTime string, and build() serializes the whole data tree with
 * Gson when it is called. The reply maps to one element per channel with whiteLight, searchLight,
 * time and a string channelId, plus a top-level clientLocalTime.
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

public class ChannelsSirenLightsStatusQuery extends SaasApiRequest{
	
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
	    return buildSaasApi("transfer.device.ChannelsSirenLightsStatusQuery", gson.toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse(){
	    return new Response();
	}

	
	public static class RequestData {

		public final String url = "/device/channels/siren/query";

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
			public String whiteLight; 

			/**
			 * Primitive int, so it stays 0 when the reply omits time.
			 */
			public int time; 

			/**
			 * String here, though the request sends channels as Integer values; Gson reads a
			 * numeric JSON value into this field as its text.
			 */
			public String channelId; 

			public String searchLight; 

			
			public ChannelsElement() {

			}

		}

	}
}
