/*
 * Deletes regions from device channels, using the same param shape as CrossRegionConfig: a list of
 * regions per channelId, each region a name and a points string. build() serializes the tree with
 * Gson at call time. parseData reads the reply into ResponseData, which only has _nouse.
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

public class CrossRegionDelete extends SaasApiRequest{
	
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
	    return buildSaasApi("transfer.device.CrossRegionDelete", gson.toJson(data), "22725");
	}

	@Override
	public TelberenResponse createResponse(){
	    return new Response();
	}

	
	public static class RequestData {

		/**
		 * Gson writes this final field into the body as key url.
		 */
		public final String url = "/device/crossRegion/rang/delete";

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

					this.regions = new ArrayList<RegionsElement>(); 

				}

				

				public static class RegionsElement {
					public String name; 

					/**
					 * points travels with each region here too; if it is left null, Gson omits it
					 * from that entry.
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
	            // Only printed; data is not assigned.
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

/*
 * 区域入侵检测
 */
