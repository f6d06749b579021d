/*
 * Configures named regions per channel. content.param holds one ParamElement per channelId, each
 * listing RegionsElement entries that pair a name with a points string. build() serializes this
 * nested tree with Gson at call time, and parseData reads the reply into ResponseData, which only
 * has _nouse.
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

public class CrossRegionConfig extends SaasApiRequest{
	
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
	    return buildSaasApi("transfer.device.CrossRegionConfig", gson.toJson(data), "22718");
	}

	@Override
	public TelberenResponse createResponse(){
	    return new Response();
	}

	
	public static class RequestData {

		public final String url = "/device/crossRegion/range/config";

		public Content content;

		public String deviceId;

		
		public RequestData() {

			this.content = new Content(); 

		}

		

		public static class Content {
			public List<ParamElement> param; 

			
			public Content() {

				this.param = new ArrayList<ParamElement>(); 

			}

			

			public static class ParamElement {
				public List<RegionsElement> regions; 

				public int channelId; 

				
				public ParamElement() {

					// Initialized here so regions can be appended right after the element is
					// constructed.
					this.regions = new ArrayList<RegionsElement>(); 

				}

				

				public static class RegionsElement {
					public String name; 

					/**
					 * The points string is sent as given; this class neither parses nor checks it.
					 */
					public String points; 

					
					public RegionsElement() {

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
	            // A failed parse is only printed, leaving data unassigned.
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
