/*
 * Configures named lines per channel on a device. content.param holds one ParamElement per
 * channelId, each with lineInfo entries giving a name, a position string and a rule string.
 * build() serializes that nested tree with Gson when called, and parseData reads the
 * acknowledgement into ResponseData, which only has _nouse.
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

public class CrossLineConfig extends SaasApiRequest{
	
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
	    return buildSaasApi("transfer.device.CrossLineConfig", gson.toJson(data), "22725");
	}

	@Override
	public TelberenResponse createResponse(){
	    return new Response();
	}

	
	public static class RequestData {

		public final String url = "/device/crossLine/range/config";

		public Content content;

		public String deviceId;

		
		public RequestData() {

			// Created up front so param, and each element's lineInfo, can be appended to without
			// null checks.
			this.content = new Content(); 

		}

		

		public static class Content {
			public List<ParamElement> param; 

			
			public Content() {

				this.param = new ArrayList<ParamElement>(); 

			}

			

			public static class ParamElement {
				public List<LineInfoElement> lineInfo; 

				public int channelId; 

				
				public ParamElement() {

					this.lineInfo = new ArrayList<LineInfoElement>(); 

				}

				

				public static class LineInfoElement {
					/**
					 * Position is kept as one String and passed through unchanged by this class.
					 */
					public String position; 

					public String rule; 

					public String name; 

					
					public LineInfoElement() {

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
	            // A failure is only printed; data is not assigned.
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
