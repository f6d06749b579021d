/*
 * Records how one to-do item was handled through vas.duty.UserToDoProcess. The id and
 * processResult here line up with the id and processResult fields of the items that
 * GetUserToDoList returns. build() serializes the request with Gson, and the reply maps onto a
 * single-int ResponseData.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserToDoProcess extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	/**
	 * processResult and id are primitives and are always sent, as 0 when unset, while null String
	 * fields are omitted from the JSON.
	 */
	public static class RequestData {

		// 处理结果
		public int processResult;

		// 备用号
		public String backPhoneNum;

		// 流水id
		public long id;

		// 备注
		public String remarks;

		// 主号码
		public String mainPhoneNum;
	
	}

	@Override
	public boolean build() {
		return buildSaasApi("vas.duty.UserToDoProcess", new Gson().toJson(data), "119065");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class ResponseData {

		// dummy
		public int _nouse;
	}

	public static class Response extends SaasApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// A failed parse is printed only, leaving data null for callers to check.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
