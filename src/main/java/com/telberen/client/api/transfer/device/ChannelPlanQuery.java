/*
 * Asks a device for the plan rules of selected channels and maps the reply into per-channel rule
 * lists. The request names the channels in content.chans, together with type, sn and deviceId, and
 * build() serializes it with Gson when called. Response.parseData reads the reply's channels array
 * into ResponseData, whose elements have the same rule shape that ChannelPlanConfig sends.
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

public class ChannelPlanQuery extends SaasApiRequest{
	
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
	    return buildSaasApi("transfer.device.ChannelPlanQuery", gson.toJson(data), "9201");
	}

	@Override
	public TelberenResponse createResponse(){
	    return new Response();
	}

	
	public static class RequestData {

		public final String url = "/device/channel/plan/query";

		public Content content;

		public String deviceId;

		
		public RequestData() {

			this.content = new Content(); 

		}

		

		public static class Content {
			public List<Integer> chans; 

			public String type; 

			public String sn; 

			
			public Content() {

				// Left empty, chans still serializes as [] rather than being omitted.
				this.chans = new ArrayList<Integer>(); 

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
	            // A failed parse is only printed, and data is not assigned.
	            e.printStackTrace();
	        }
	    }
	}

	    
	public static class ResponseData {
		public List<ChannelsElement> channels;

		
		public ResponseData() {

			// Gson keeps this empty list when the reply has no channels key, so callers can
			// iterate without a null check.
			this.channels = new ArrayList<ChannelsElement>();

		}
	    
	    
		public static class ChannelsElement {
			public int channelId;

            public List<RulesElement> rules; 

			
			public ChannelsElement() {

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
