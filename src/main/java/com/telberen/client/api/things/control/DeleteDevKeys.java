/*
 * Builds a key-deletion request from type, deviceId and keyId, serializes it with Gson into the
 * body handed to buildSaasApi, and parses the reply through Response.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteDevKeys extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// Any of the three Strings left null is simply absent from the body rather than sent as
		// null, since a plain new Gson() omits null fields.
		return buildSaasApi("things.control.DeleteDevKeys", new Gson().toJson(data), "3421");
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
				// Only a JsonParseException is caught here; it is printed, and data stays null on
				// a fresh Response.
				e.printStackTrace();
			}
		}
	}
    
    public static class ResponseData {
		public int _nouse;
	}

    public static class RequestData {
		public String type;
		public String deviceId;
		public String keyId;
	}

}
