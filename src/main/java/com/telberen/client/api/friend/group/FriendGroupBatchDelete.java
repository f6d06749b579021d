/*
 * Deletes several friend groups in one "friend.group.FriendGroupBatchDelete" call by sending their
 * IDs as a JSON array, and parses a reply holding only _nouse.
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

public class FriendGroupBatchDelete extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// A groupId list holding 3 and 5 serializes as {"groupId":[3,5]}, and an empty list gives
		// {"groupId":[]}.
		return buildSaasApi("friend.group.FriendGroupBatchDelete", new Gson().toJson(data), "3421");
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
		/**
		 * The list is created up front so IDs can be added without allocating it first.
		 */
		public List<Long> groupId = new ArrayList<Long>();
	}

}
