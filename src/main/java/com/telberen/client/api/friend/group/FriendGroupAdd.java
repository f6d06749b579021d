/*
 * Creates a friend group named by groupName through "friend.group.FriendGroupAdd", using Gson both
 * to serialize RequestData and to parse the reply into ResponseData, which holds only _nouse.
 */
package com.telberen.client.api.friend.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class FriendGroupAdd extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// A null groupName is omitted by Gson, which leaves the body as {}.
		return buildSaasApi("friend.group.FriendGroupAdd", new Gson().toJson(data), "3421");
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
				// On a JsonParseException the stack trace is printed and data stays unassigned.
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
		public String groupName;
	}

}
