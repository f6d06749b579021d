/*
 * Writes a schedule of rules for one channel, given as chan, alongside sn and deviceId; each rule
 * is a beginTime, endTime and period string. build() serializes the data tree with Gson when
 * called, so the rules list must be filled first. The reply parses into ResponseData, which holds
 * only _nouse.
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

public class CloseCameraPlanConfig extends SaasApiRequest{
	
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
	    return buildSaasApi("transfer.device.CloseCameraPlanConfig", gson.toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse(){
	    return new Response();
	}

	
	public static class RequestData {

		/**
		 * Final instance field, so Gson still serializes it into every body.
		 */
		public final String url = "/device/closecamera/plan/config";

		public Content content;

		public String deviceId;

		
		public RequestData() {

			this.content = new Content(); 

		}

		

		public static class Content {
			public List<RulesElement> rules; 

			/**
			 * chan is a single String here, not a list as in the channel plan requests.
			 */
			public String chan; 

			public String sn; 

			
			public Content() {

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
	
	
	public static class Response extends SaasApiResponse {
	    public ResponseData data;
	    
	    @Override
	    public void parseData(JSONObject json) {
	        Gson gson = new Gson();
	        try {
	            data = gson.fromJson(json.toString(), ResponseData.class);

	        } catch (JsonParseException e) {
	            // Printed only; data remains unassigned after a failed parse.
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
