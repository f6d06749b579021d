/*
 * Lists the user's to-do items page by page through vas.duty.GetUserToDoList. The filter and
 * paging fields in data are serialized with Gson when build() runs. The reply is mapped onto
 * ResponseData, which holds the items and a separate total count.
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetUserToDoList extends SaasApiRequest {

	public RequestData data = new RequestData();
	
	public static class RequestData {

		public String insureStatus;
		public String dutyStatus;
		public String dutyType;
		/**
		 * status, pageNo and limit are ints, so any left unset go out as 0 rather than being
		 * omitted like the null String filters.
		 */
		public int status;
		public int pageNo;
		public int limit;
	}

	@Override
	public boolean build() {
		return buildSaasApi("vas.duty.GetUserToDoList", new Gson().toJson(data), "146194");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class ResponseData {

		public static class TodoListElement {

			public String backPhoneNum;
			public String buyTime;
			public String mainPhoneNum;
			public String remarks;
			public String userAddress;
			public int processResult;
			public String processTime;
			public String userNickname;
			public int toDoType;
			public int status;
			public long id;
			public String dutyType;
			public String userStrategyId;
		}

		public List<TodoListElement> todoList = new ArrayList<TodoListElement>();
		public int todoCount;
	}

	public static class Response extends SaasApiResponse {

		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// On malformed JSON the exception is printed and data stays null.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
