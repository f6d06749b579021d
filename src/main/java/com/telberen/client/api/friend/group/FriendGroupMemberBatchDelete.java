/*
 * Removes members from several friend groups at once through
 * "friend.group.FriendGroupMemberBatchDelete". Each GroupListElement pairs one groupId with the
 * user IDs to remove from that group. The reply holds only _nouse.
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

public class FriendGroupMemberBatchDelete extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// One entry for group 7 with users 1 and 2 gives
		// {"groupList":[{"groupId":7,"userId":[1,2]}]}, and an empty groupList gives
		// {"groupList":[]}.
		return buildSaasApi("friend.group.FriendGroupMemberBatchDelete", new Gson().toJson(data), "3421");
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

	/**
	 * 成员批量退出群组
	 */
	public static class RequestData {
		public List<GroupListElement> groupList = new ArrayList<GroupListElement>();

		/**
		 * Nothing here merges elements, so the same groupId can appear in more than one element
		 * and each is sent as is.
		 */
		public static class GroupListElement {
			public long groupId;
			public List<Long> userId = new ArrayList<Long>();
		}
	}

}
