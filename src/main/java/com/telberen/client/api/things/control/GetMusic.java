/*
 * Fetches a device's list of indexed, named entries and its ringIndex by sending deviceId through
 * buildSaasApi and parsing the reply with Gson.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetMusic extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("things.control.GetMusic", new Gson().toJson(data), "3421");
	}
	
    @Override
	public TelberenResponse createResponse() {
		return new Response();
	}
    
    public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject dataObj) {
			Gson gson = new Gson();
			try {
				// The reply object is turned back into a string and reparsed by Gson; on a
				// JsonParseException only the stack trace is printed, and data stays null.
				data = gson.fromJson(dataObj.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
    
    public static class ResponseData {
		/**
		 * Entries keep the reply's array order; a missing list key leaves this list empty.
		 */
		public List<ListElement> list = new ArrayList<ListElement>();

		public static class ListElement {
			public int index;
			public String name;
		}
		/**
		 * Defaults to 0 when absent, which cannot be told apart from a real index of 0.
		 */
		public int ringIndex;
	}

    public static class RequestData {
		public String deviceId;
	}

}
