/*
 * Queries a device by deviceId and productId and reads back three status strings. Both request
 * fields are Strings, so Gson drops any left null from the payload, and parseData maps the reply
 * onto ResponseData.
 */
package com.telberen.client.api.things.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserDeviceInfoToBindGet extends SaasApiRequest {
	public RequestData data;
	
	public	UserDeviceInfoToBindGet(){
		data = new RequestData();
	}
	
	
	public	static	class	ResponseData {	
		/**
		 * 是否绑定
		 */
		public 	String	bindStatus;		
		/**
		 * 设备是否存在
		 */
		public 	String	deviceExist;		
		/**
		 * Typed as a String like the two fields above, so a JSON number or boolean here is read as
		 * its text rather than failing.
		 */
		public 	String	status;		
		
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
		return buildSaasApi("things.model.UserDeviceInfoToBindGet", new Gson().toJson(data), "3421");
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
