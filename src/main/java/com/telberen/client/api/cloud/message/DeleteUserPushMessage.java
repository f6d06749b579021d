/*
 * Sends a list of long msgIds as Gson JSON under cloud.message.DeleteUserPushMessage, and maps the
 * reply into a ResponseData holding only _nouse. Add the ids before build(), which serializes data
 * at that moment.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeleteUserPushMessage extends SaasApiRequest {
    public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("cloud.message.DeleteUserPushMessage",
			new Gson().toJson(data),
			"16598");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class RequestData {
        /**
         * For ids 5 and 6 the body is {"msgIds":[5,6]}; with no ids it is {"msgIds":[]}.
         */
        public List<Long> msgIds = new ArrayList<Long>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// On a JsonParseException only the trace is printed, and data is not set.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
    }

    public static class ResponseData {
        public int _nouse;
    }
}
