/*
 * Queries the version state of one device. build sends deviceId and productId as Gson JSON under
 * iot.manager.GetDeviceVersion, and the Response produced by createResponse parses the reply into
 * version plus the forceUpgrade and canBeUpgrade flags.
 */
package com.mm.android.robot.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import org.json.JSONObject;

public class GetDeviceVersionAPI extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		String json = new Gson().toJson(data);

		return buildSaasApi("iot.manager.GetDeviceVersion", json, "1");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class RequestData extends DataInfo {
		public String deviceId;
		public String productId;
		
	}
	
	public static class ResponseData extends DataInfo {
		public String version;
		public boolean forceUpgrade;
		public boolean canBeUpgrade;
	}
	
	public static class Response extends SaasApiResponse {
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// On malformed JSON the exception is printed and data stays as it was, which is
				// null for a fresh Response.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
