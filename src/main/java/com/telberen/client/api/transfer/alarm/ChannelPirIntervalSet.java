/*
 * Writes PIR trigger intervals for several channels in one request. The caller adds a
 * ChannelsElement per channel to data.content.channels, and build() sends the Gson JSON through
 * transfer.alarm.ChannelPirIntervalSet. Response decodes a reply that carries no useful data.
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
 * Sets the PIR trigger interval per channel.
 */
public class ChannelPirIntervalSet extends SaasApiRequest {

	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("transfer.alarm.ChannelPirIntervalSet", new Gson().toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(final JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				// The exception is printed and swallowed; data stays null.
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		public int _nouse;
	}

	public static class RequestData {
		public final String url = "/device/pir/interval/config";
		public String deviceId;
		public Content content = new Content();

		public static class Content {
			/**
			 * Each element pairs a channel with its interval, and the pairs are sent in list
			 * order.
			 */
			public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

			public static class ChannelsElement {
				public int channelId;
				/**
				 * This is an int, so an element left unset is sent as 0 rather than being omitted.
				 */
				public int interval;
			}
		}
	}

}
