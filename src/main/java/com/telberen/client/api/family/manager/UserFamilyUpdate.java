/*
 * Sends a family's new name and fixed location through "family.manager.UserFamilyUpdate",
 * serializing RequestData with Gson and parsing a reply that holds only _nouse.
 */
package com.telberen.client.api.family.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserFamilyUpdate extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// Gson drops null fields, so with familyId "f1", name "Home" and location untouched the
		// body is {"familyId":"f1","name":"Home","location":{}}.
		return buildSaasApi("family.manager.UserFamilyUpdate", new Gson().toJson(data), "179533");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
    	public void parseData(JSONObject jdata) {
			Gson gson = new Gson();
			try {
				// A JsonParseException is printed and leaves data unassigned.
				data = gson.fromJson(jdata.toString(), ResponseData.class);

			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		public int _nouse;
	}
	
	public static class RequestData {
		// 家庭id(String)
		public String familyId;
		// 更改后的名字
		public String name;
		// 家庭固定地址
		public Location location = new Location();

		/**
		 * The coordinates and deltas are Strings, so they go out as JSON strings, not numbers.
		 */
		public static class Location {
			public String address;  // 地址描述
			public String longitude;  // 经度
			public String latitude;  // 纬度
			public String longitudeDelta;
			public String latitudeDelta;
		}
	}
}
