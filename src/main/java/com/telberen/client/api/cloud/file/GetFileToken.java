/*
 * Requests a token, an address and a TLS port for a businessType and a count. build() sends data
 * as Gson JSON through buildSaasApi, and Response.parseData maps the reply into ResponseData.
 */
package com.telberen.client.api.cloud.file;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetFileToken extends SaasApiRequest {
    public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("cloud.file.GetFileToken",
			new Gson().toJson(data),
			"3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class RequestData {
        public String businessType;
        /**
         * An unset number goes out as 0, since Gson writes int fields even at their default.
         */
        public int number;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
    }

    public static class ResponseData {
        public String token;
        public String addr;
        /**
         * This is read as a String; Gson also accepts a numeric JSON value here and turns it into
         * text.
         */
        public String tlsPort;
    }
}
