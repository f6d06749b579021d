/*
 * Reads the sensitivity state for one channel, identified by chan, sn and type plus deviceId.
 * build() serializes the request with Gson when called. The reply maps to the current sensitivity
 * and gear strings plus two lists, grears and senRange, which parseData fills from the JSON keys
 * of the same names.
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

public class CommonSensitivityQuery extends SaasApiRequest{
	
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
	    return buildSaasApi("transfer.device.CommonSensitivityQuery", gson.toJson(data), "21496");
	}

	@Override
	public TelberenResponse createResponse(){
	    return new Response();
	}

	
	public static class RequestData {

		public final String url = "/device/common/sensitivity/query";

		public Content content;

		public String deviceId;

		
		public RequestData() {

			this.content = new Content(); 

		}

		

		public static class Content {
			public String chan; 

			public String sn; 

			public String type; 

			
			public Content() {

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
		/**
		 * Bound to the JSON key grears exactly as spelled, because Gson matches field names
		 * literally.
		 */
		public List<String> grears; 

		public String sensitivity; 

		public String gear; 

		public List<Integer> senRange; 

		
		public ResponseData() {

			// Both lists start empty, so keys missing from the reply leave them empty rather than
			// null.
			this.grears = new ArrayList<String>(); 

			this.senRange = new ArrayList<Integer>(); 

		}

	}
}
