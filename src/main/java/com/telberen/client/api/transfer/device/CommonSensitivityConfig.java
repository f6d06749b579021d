/*
 * Sets sensitivity-related values for one channel of a device: sensitivity, gear, type, sn, chan
 * and the int timeStab. build() serializes the data tree with Gson and hands it to buildSaasApi.
 * parseData reads the reply into ResponseData, which has only _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CommonSensitivityConfig extends SaasApiRequest{
	
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		Gson gson = new Gson();
	    return buildSaasApi("transfer.device.CommonSensitivityConfig", gson.toJson(data), "21544");
	}

	@Override
	public TelberenResponse createResponse(){
	    return new Response();
	}

	
	public static class RequestData {

		public final String url = "/device/common/sensitivity/config";

		public Content content;

		public String deviceId;

		
		public RequestData() {

			this.content = new Content(); 

		}

		

		public static class Content {
			public String sensitivity; 

			public String chan; 

			/**
			 * Primitive int, so it is always written, as 0 when never set; the String fields, by
			 * contrast, are omitted by Gson while null.
			 */
			public int timeStab; 

			public String sn; 

			public String gear; 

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
	            // Only printed; data keeps its prior value.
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
