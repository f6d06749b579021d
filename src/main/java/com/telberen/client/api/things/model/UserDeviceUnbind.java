/*
 * Sends a single deviceId under the unbind API name and parses a reply whose data holds only one
 * int field. If deviceId is left null, Gson omits it and the payload is just {}.
 */
package com.telberen.client.api.things.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserDeviceUnbind extends SaasApiRequest {
	public RequestData data;
	
	public	UserDeviceUnbind(){
		data = new RequestData();
	}
	
	
	public	static	class	ResponseData {	
		public 	int	_nouse;		
	}

	
	public	static	class	RequestData {	
		/**
		 * 设备唯一标识id
		 */
		public 	String	deviceId;		
		
	}

	@Override
	public boolean build() {
		return buildSaasApi("things.model.UserDeviceUnbind", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {

        public	ResponseData data;

		@Override
		public void parseData(JSONObject json) {

			Gson gs = new Gson();

            try {
                // On a JsonParseException the trace is printed and data stays null, so callers
                // must check it before use.
                data = gs.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

}
