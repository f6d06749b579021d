/*
 * Sends lists of sns and chs values under content and parses the reply into a list of stream
 * entries, each holding ch, code, sn and streamType strings. build() serializes RequestData with
 * Gson, and the Response from createResponse() fills ResponseData from the reply.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoEncodeFormatGet extends SaasApiRequest {
	public RequestData data;

	public VideoEncodeFormatGet() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("transfer.media.VideoEncodeFormatGet",
				gson.toJson(data), "3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		/**
		 * Stays an empty list if the reply has no stream key.
		 */
		public List<StreamElement> stream = new ArrayList<StreamElement>();

		public static class StreamElement {
			public String ch;
			public String code;
			public String sn;
			public String streamType;
		}
	}

	public static class RequestData {
		public final String url = "/device/video/encodeformat/query";
		public String deviceId;
		public Content content;

		public RequestData() {
			content = new Content();
		}

		public static class Content {
			/**
			 * The two lists are filled independently, and each is sent as [] when nothing is
			 * added.
			 */
			public List<String> sns = new ArrayList<String>();
			public List<String> chs = new ArrayList<String>();
		}
	}
}
