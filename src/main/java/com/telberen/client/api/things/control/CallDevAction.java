/*
 * Sends a device action request: the public data object is serialized by Gson into the body passed
 * to buildSaasApi, and createResponse supplies the Response whose parseData maps the reply into
 * ResponseData.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallDevAction extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// Fields of data are read only when build runs, so set deviceId and action first; an unset
		// String is left out of the JSON because Gson skips nulls by default.
		return buildSaasApi("things.control.CallDevAction", new Gson().toJson(data), "71798");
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
		public int _nouse;
	}

    public static class RequestData {
		public String deviceId;
		public String action;
	}

}
