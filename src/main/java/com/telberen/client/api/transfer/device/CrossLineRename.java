/*
 * Renames existing lines on device channels. Each ParamElement carries a channelId with oldName
 * and newName strings, and param may hold several such renames. build() serializes the tree with
 * Gson when called, and parseData reads the reply into ResponseData, which only has _nouse.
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

public class CrossLineRename extends SaasApiRequest{
	
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
	    return buildSaasApi("transfer.device.CrossLineRename", gson.toJson(data), "22953");
	}

	@Override
	public TelberenResponse createResponse(){
	    return new Response();
	}

	
	public static class RequestData {

		public final String url = "/device/crossLine/range/rename";

		public Content content;

		public String deviceId;

		
		public RequestData() {

			this.content = new Content(); 

		}

		

		public static class Content {
			public List<ParamElement> param; 

			
			public Content() {

				// Starts empty; renames appended before build() are sent in list order.
				this.param = new ArrayList<ParamElement>(); 

			}

			

			public static class ParamElement {
				/**
				 * oldName and newName are plain strings, and Gson omits either one left null, so
				 * both must be set.
				 */
				public String oldName; 

				public int channelId; 

				public String newName; 

				
				public ParamElement() {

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
