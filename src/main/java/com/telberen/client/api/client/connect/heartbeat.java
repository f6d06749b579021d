/*
 * Sends a request whose body is the Gson JSON of a RequestData holding one int, and reads the
 * reply into a ResponseData holding one int. build() serializes data at the moment it is called,
 * so any change to data must come before it. createResponse() supplies the Response whose
 * parseData fills data.
 */
package com.telberen.client.api.client.connect;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class heartbeat extends SaasApiRequest {
    public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// Left untouched, the body is {"_nouse":0}, since Gson writes int fields even at their
		// default. The boolean returned is whatever buildSaasApi returns.
		return buildSaasApi("client.connect.heartbeat",
			new Gson().toJson(data),
			"3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class RequestData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// On malformed JSON the trace is printed and data keeps its prior value, null on a
				// fresh Response.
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
