/*
 * Reads the members of one friend group through "friend.group.FriendGroupMemberListGet". It sends
 * groupId and maps each returned member onto MemberListElement, with its profile fields and two
 * counts.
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

public class FriendGroupMemberListGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// groupId is a primitive long, so an unset request still sends {"groupId":0}.
		return buildSaasApi("friend.group.FriendGroupMemberListGet", new Gson().toJson(data), "3421");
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
				// Within a member, missing numeric keys stay at 0 and missing strings stay null. A
				// JsonParseException is printed and data stays unassigned.
				data = gson.fromJson(jdata.toString(), ResponseData.class);

			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	public static class ResponseData {
		public List<MemberListElement> memberList = new ArrayList<MemberListElement>();

		public static class MemberListElement {
			public long userId;
			public String nickname;
			public String account;
			public long groupId;
			public String remark;
			public String userIcon;
			public String alias;
			public int authCount;
			public int shareCount;
		}
	}

	public static class RequestData {
		public long groupId;
	}

}
