/*
 * Adds a list of users to one friend group through "friend.group.FriendGroupMemberAdd",
 * serializing RequestData with Gson and parsing a reply that holds only _nouse.
 */
package com.telberen.client.api.friend.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FriendGroupMemberAdd extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// groupId 7 with users 1 and 2 serializes as {"groupId":7,"userId":[1,2]}, and an unset
		// groupId is sent as 0.
		return buildSaasApi("friend.group.FriendGroupMemberAdd", new Gson().toJson(data), "3421");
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

	/**
	 * 多个成员加入群组
	 */
	public static class RequestData {
		public long groupId;
		public List<Long> userId = new ArrayList<Long>();
	}

}
