/*
 * Sends deviceId, apId, type and keyId as JSON under ag.operate.DeleteKeys. The Response has only
 * the _nouse field.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

// ag.operate.DeleteKeys
public class DeleteKeys extends SaasApiRequest{
	public RequestData data;
	
	public DeleteKeys() {
		this.data = new RequestData();
	}
	@Override
	public boolean build() {
		// Example: deviceId "d1", apId "a2" and keyId "k3" with type left null serialise to
		// {"deviceId":"d1","apId":"a2","keyId":"k3"}, because null fields are not written.
		return buildSaasApi("ag.operate.DeleteKeys", new Gson().toJson(data), "3421");
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class RequestData {
		public String deviceId;
		public String apId;
		public String type;
		public String keyId;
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
		public int _nouse;
	}

}
