/*
 * Sends a per-channel plan configuration for one device and parses the acknowledgement. Callers
 * fill the public data tree, giving each channelId its beginTime, endTime and period rules, then
 * call build(), which serializes that tree with Gson at that moment. createResponse() supplies the
 * Response whose parseData maps the reply onto ResponseData.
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

public class ChannelPlanConfig extends SaasApiRequest{
	
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
	    // Gson includes the final url field and drops null fields, so an unset deviceId is left
	    // out of the body.
	    return buildSaasApi("transfer.device.ChannelPlanConfig", gson.toJson(data), "9201");
	}

	@Override
	public TelberenResponse createResponse(){
	    return new Response();
	}

	
	public static class RequestData {

		public final String url = "/device/channel/plan/config";

		public Content content;

		public String deviceId;

		
		public RequestData() {

			this.content = new Content(); 

		}

		

		public static class Content {
			public String type; 

			public List<ChannelsElement> channels; 

			
			public Content() {

				this.channels = new ArrayList<ChannelsElement>(); 

			}

			

			public static class ChannelsElement {
				public List<RulesElement> rules; 

				public int channelId; 

				
				public ChannelsElement() {

					// Starts empty so rules can be appended directly; an empty list serializes as
					// [].
					this.rules = new ArrayList<RulesElement>(); 

				}

				

				public static class RulesElement {
					public String beginTime; 

					public String endTime; 

					public String period; 

					
					public RulesElement() {

					}

				}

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
	            // Bad JSON is only printed; data is not assigned and stays null on a fresh
	            // Response.
	            e.printStackTrace();
	        }
	    }
	}

	    
	public static class ResponseData {
		public int _nouse;
	    
	    public ResponseData() {
	        
		}

	}
}
