/*
 * Renames a friend group through "friend.group.FriendGroupUpdate", sending groupId and groupName
 * and parsing a reply that holds only _nouse.
 */
package com.telberen.client.api.friend.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class FriendGroupUpdate extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// groupId 4 with groupName "Work" serializes as {"groupId":4,"groupName":"Work"}, while a
		// null groupName is dropped, leaving {"groupId":4}.
		return buildSaasApi("friend.group.FriendGroupUpdate", new Gson().toJson(data), "3421");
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
		public long groupId;
		public String groupName;
	}

}
