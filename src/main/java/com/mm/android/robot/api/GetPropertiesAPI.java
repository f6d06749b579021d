/*
 * Reads chosen properties from a device. build sends productId, deviceId and the list of property
 * names as Gson JSON under iot.control.GetProperties, and the Response uses fastjson to map the
 * reply into a name-to-value map.
 */
package com.mm.android.robot.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetPropertiesAPI extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		String json = new Gson().toJson(data);

		return buildSaasApi("iot.control.GetProperties", json, "");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class RequestData extends DataInfo {
		public String productId;
		public String deviceId;
		public List<String> properties;
	}
	
	public static class ResponseData extends DataInfo {
		/**
		 * Values keep fastjson's own types, such as JSONObject for nested objects, so callers
		 * check types before casting.
		 */
		public Map<String, Object> properties;
	}
	
	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			try {
				data = JSON.parseObject(json.toString(), ResponseData.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
