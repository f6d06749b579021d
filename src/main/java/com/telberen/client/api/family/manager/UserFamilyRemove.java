/*
 * Removes one user from a family through "family.manager.UserFamilyRemove", sending familyId and
 * userId and parsing a reply that carries only _nouse.
 */
package com.telberen.client.api.family.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserFamilyRemove extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// userId is a primitive long and is always written, so setting only familyId "f1" gives
		// {"familyId":"f1","userId":0}.
		return buildSaasApi("family.manager.UserFamilyRemove", new Gson().toJson(data), "164122");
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
				// On a JsonParseException the stack trace is printed and data is left unassigned.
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
		/**
		 * 家庭id(String)
		 */
		public String familyId;
		/**
		 * 移除的用户ID(long)
		 */
		public long userId;
	}

}
