/*
 * Sends an event filter configuration for one device. Callers fill data with a deviceId and, per
 * channel, a list of filters, each an eventType with an interValTime string, then call build.
 * build turns data into JSON with Gson and hands it to buildSaasApi. createResponse supplies a
 * Response whose parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 此指令主要为了实现保留或丢弃事件
 */

public class EventFilterConfig extends SaasApiRequest {
	/**
	 * Filled in place before build. The url constant is serialized along with deviceId and
	 * content, and Gson leaves out any field that is still null.
	 */
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("transfer.alarm.EventFilterConfig", new Gson().toJson(data), "36987");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(final JSONObject jsonData) {
			com.google.gson.Gson gson = new com.google.gson.Gson();
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (com.google.gson.JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public int _nouse;
	}

	public static class RequestData {
		public final String url = "/device/event/filter/config";
		public String deviceId;
		public Content content = new Content();

		public static class Content {

		
			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
			public static class ChannelsElement {

				public int channelId;
				public List<FiltersElement> filters = new ArrayList<FiltersElement>();
				public static class FiltersElement {
					public String eventType;
					public String interValTime;
				}
			}
		}
	}

}
