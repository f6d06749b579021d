/*
 * Reads back the rule schedule for one channel, which CloseCameraPlanConfig writes. The request
 * sends deviceId plus the chan and sn strings, and Gson omits any of them left unset. parseData
 * maps the reply's rules array into ResponseData.rules.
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

public class CloseCameraPlanQuery extends SaasApiRequest{
	
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
	    return buildSaasApi("transfer.device.CloseCameraPlanQuery", gson.toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse(){
	    return new Response();
	}

	
	public static class RequestData {

		public final String url = "/device/closecamera/plan/query";

		public Content content;

		public String deviceId;

		
		public RequestData() {

			this.content = new Content(); 

		}

		

		public static class Content {
			public String chan; 

			public String sn; 

			
			/**
			 * No defaults: chan and sn stay null until set, and Gson leaves them out while they
			 * are null.
			 */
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
	            // Parse failures are only printed; data is not assigned.
	            e.printStackTrace();
	        }
	    }
	}

	    
	public static class ResponseData {
		public List<RulesElement> rules;

		
		public ResponseData() {

			// Stays an empty list when the reply lacks a rules key.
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
