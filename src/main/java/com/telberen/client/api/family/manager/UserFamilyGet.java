/*
 * Lists the caller's families, each with its rooms, through "family.manager.UserFamilyGet" and
 * reads two counts alongside. The request carries no real data, since RequestData holds only
 * _nouse. Response.parseData maps the reply onto ResponseData with Gson.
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

public class UserFamilyGet extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// Gson writes primitive fields even at their default value, so the body is {"_nouse":0}
		// unless _nouse is changed.
		return buildSaasApi("family.manager.UserFamilyGet", new Gson().toJson(data), "167186");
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
				// If a key is absent, families stays the empty list from its initializer and both
				// counts stay at 0. A JsonParseException is printed and data is not assigned.
				data = gson.fromJson(jdata.toString(), ResponseData.class);

			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		public List<FamiliesElement> families = new ArrayList<FamiliesElement>();
		public long createdFamilyCount;  // 创建了多少个家庭
		public long joinedFamilyCount;

		public static class FamiliesElement {
			public String familyId;  // 家庭id
			public String name;  // 家庭名字
			public String role;  // 只能为CREATOR(创建者) 和 ADMIN（管理员）调用此API
			public boolean isDefaultFamily;  // true表示设置为默认家庭,false-不是默认家庭
			public List<RoomsElement> rooms = new ArrayList<RoomsElement>();

			public static class RoomsElement {
				public long roomId;  // 房间id
				public String roomName;
			}
		}
	}

	public static class RequestData {
		public int _nouse;
	}
}
