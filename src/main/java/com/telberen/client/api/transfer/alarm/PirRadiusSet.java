/*
 * Configures a device's PIR sensing range, mirroring the fields PirRadiusGet reads back but
 * nesting them under content. Callers set content.radius and add ShapedEnableElement entries, then
 * build serializes data with Gson and passes it to buildSaasApi. The reply maps onto a placeholder
 * ResponseData.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 配置pir感应范围
 */
public class PirRadiusSet extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("transfer.alarm.PirRadiusSet", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;
		//解析响应数据
		@Override
		public void parseData(final JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public int _nouse;
	}

	public static class RequestData {
		public final String url = "/device/pir/config";
		public String deviceId;
		public Content content = new Content();

		public static class Content {

			
			/**
			 * Always sent because it is an int, so an unset radius goes out as 0 in the request.
			 */
			public int radius;
			public List<ShapedEnableElement> shapedEnable = new ArrayList<ShapedEnableElement>();

			public static class ShapedEnableElement {

				public String enable;
				public int index;

			}
		}
	}
}
