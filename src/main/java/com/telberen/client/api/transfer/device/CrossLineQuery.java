/*
 * Reads the configured lines for the channels listed in content.chans. The reply maps to one
 * InfoElement per channel, holding the chan number, a grayBorder integer list and lineInfo entries
 * whose name, position and rule match what CrossLineConfig sends. build() serializes the request
 * with Gson, and parseData fills ResponseData from the reply.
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

public class CrossLineQuery extends SaasApiRequest{
	
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
	    return buildSaasApi("transfer.device.CrossLineQuery", gson.toJson(data), "31264");
	}

	@Override
	public TelberenResponse createResponse(){
	    return new Response();
	}

	
	public static class RequestData {

		public final String url = "/device/crossLine/range/query";

		public Content content;

		public String deviceId;

		
		public RequestData() {

			this.content = new Content(); 

		}

		

		public static class Content {
			public List<Integer> chans; 

			
			public Content() {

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
	            // Only printed; data is not assigned.
	            e.printStackTrace();
	        }
	    }
	}

	    
	public static class ResponseData {
		public List<InfoElement> info; 

		
		public ResponseData() {

			this.info = new ArrayList<InfoElement>(); 

		}

		

		public static class InfoElement {
			public List<Integer> grayBorder; 

			public List<LineInfoElement> lineInfo; 

			/**
			 * Keyed chan in the reply, whereas CrossLineConfig and CrossLineDelete send channelId.
			 */
			public int chan; 

			
			public InfoElement() {

				// Both lists start empty, so an InfoElement missing either key still iterates
				// without a null check.
				this.grayBorder = new ArrayList<Integer>(); 

				this.lineInfo = new ArrayList<LineInfoElement>(); 

			}

			

			public static class LineInfoElement {
				public String position; 

				public String rule; 

				public String name; 

				
				public LineInfoElement() {

				}

			}

		}

	}
}
