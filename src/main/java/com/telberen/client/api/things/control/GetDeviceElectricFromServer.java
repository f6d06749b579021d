/*
 * Requests the same electric readings as GetDeviceElectric under a different method name, sending
 * deviceId and parsing the reply into String fields.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDeviceElectricFromServer extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.GetDeviceElectricFromServer", new Gson().toJson(data), "3421");
	}
	
    @Override
	public TelberenResponse createResponse() {
		return new Response();
	}
    
    public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
    
    public static class ResponseData {
		/**
		 * Kept as Strings, so Gson stores a numeric JSON value such as 80 as the String "80" with
		 * no numeric check. Callers must parse these values before doing arithmetic on them.
		 */
		public String electric;
		public String litElec;
		public String alkElec;
		public String type;
	}

    public static class RequestData {
		public String deviceId;
	}

}
