/*
 * Stops the siren on selected channels of one device. Only deviceId and the integer channels list
 * go into the body, which build() serializes with Gson at call time. The reply is parsed into
 * ResponseData, which holds just the int _nouse, 0 when that key is missing.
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

public class ChannelsSirenStop extends SaasApiRequest{
	
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
	    return buildSaasApi("transfer.device.ChannelsSirenStop", gson.toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse(){
	    return new Response();
	}

	
	public static class RequestData {

		public final String url = "/device/channles/siren/stop";

		public Content content;

		public String deviceId;

		
		public RequestData() {

			this.content = new Content(); 

		}

		

		public static class Content {
			public List<Integer> channels; 

			
			public Content() {

				// Starts empty; channels added before build() appear in the JSON array in
				// insertion order.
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
	            // On a JsonParseException the trace is printed and data is left unassigned.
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
