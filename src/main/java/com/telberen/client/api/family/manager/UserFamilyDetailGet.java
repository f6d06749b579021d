/*
 * Requests one family's details by familyId through "family.manager.UserFamilyDetailGet" and maps
 * the reply onto ResponseData, a tree of rooms, members and a fixed location. build turns
 * RequestData into JSON with Gson, and createResponse supplies the Response whose parseData fills
 * data. The nested classes match the reply's JSON keys by field name.
 */
package com.telberen.client.api.family.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserFamilyDetailGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// An unset familyId is omitted by Gson, which gives the body {}.
		return buildSaasApi("family.manager.UserFamilyDetailGet", new Gson().toJson(data), "171276");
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
				// Gson creates ResponseData through its no-argument constructor, so keys missing
				// from the reply leave rooms and members as empty lists and location as an empty
				// Location rather than null. On a JsonParseException the stack trace is printed
				// and data is not assigned.
				data = gson.fromJson(jdata.toString(), ResponseData.class);

			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	public static class ResponseData {
		public String errFlg;  // OK:正常、NG:异常
		public String familyId;  // 家庭id
		public List<RoomsElement> rooms = new ArrayList<RoomsElement>();
		public List<MembersElement> members = new ArrayList<MembersElement>();
		/**
		 * 家庭固定地址
		 */
		public Location location = new Location();
		/**
		 * If the reply lacks this key it stays false, which cannot be told apart from an explicit
		 * false.
		 */
		public boolean isRequestUserDefaultFamily;  // true,false
		public String requestUserId;
		public String requestUserRole;  // CREATOR(创建者),ADMIN,MEMBER
		public String name;  // 家庭名字

		public static class RoomsElement {
			public long roomId;  // 房间id
			public String roomName;
		}

		public static class MembersElement {
			public long userId;
			public String nickname;
			public String account;
			public String role;  // CREATOR(创建者),ADMIN,MEMBER
			public String avatar;
			public boolean isMe;  // true,false
		}

		public static class Location {
			public String address;  // 地址描述
			public String longitude;  // 经度
			public String latitude;  // 纬度
			public String longitudeDelta; 
			public String latitudeDelta;
		}
	}

	public static class RequestData {
		public String familyId; // 家庭id
	}
}
