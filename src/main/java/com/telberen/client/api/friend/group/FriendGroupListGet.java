/*
 * Fetches the caller's friend groups through "friend.group.FriendGroupListGet". The request holds
 * only _nouse, and the reply is a list of groups, each with an ID, a name and an isAuth flag.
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

public class FriendGroupListGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// The body is {"_nouse":0} unless _nouse is changed.
		return buildSaasApi("friend.group.FriendGroupListGet", new Gson().toJson(data), "3421");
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
				// If groupList is absent from the reply, it stays the empty list from its
				// initializer. A JsonParseException is printed and data stays unassigned.
				data = gson.fromJson(jdata.toString(), ResponseData.class);

			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	public static class ResponseData {
		public List<GroupListElement> groupList = new ArrayList<GroupListElement>();

		public static class GroupListElement {
			public long groupId;
			public String groupName;
			public boolean isAuth;
		}
	}

	public static class RequestData {
		public int _nouse;
	}

}
