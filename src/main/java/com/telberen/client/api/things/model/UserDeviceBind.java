/*
 * Sends a device id and product id under the bind API name and parses a reply whose data holds a
 * single int field. The request object builds the JSON, and the Response from createResponse
 * receives the reply through parseData.
 */
package com.telberen.client.api.things.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserDeviceBind extends SaasApiRequest {
	public RequestData data;
	
	public	UserDeviceBind(){
		data = new RequestData();
	}
	
	
	public	static	class	ResponseData {	
		/**
		 * Gson ignores reply keys other than _nouse, so a reply with only other keys still parses,
		 * leaving this at 0.
		 */
		public 	int	_nouse;		
	}

	
	public	static	class	RequestData {	
		/**
		 * 设备唯一标识id
		 */
		public 	String	deviceId;		
		/**
		 * 产品唯一id
		 */
		public 	String	productId;		
		
	}

	@Override
	public boolean build() {
		return buildSaasApi("things.model.UserDeviceBind", new Gson().toJson(data), "3421");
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
                data = gs.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

}
