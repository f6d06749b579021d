/*
 * Sends a list of stream entries under content, each naming sn, ch, streamType and code, and
 * parses the reply into a one-int ResponseData. The entries have the same fields as the stream
 * entries in the VideoEncodeFormatGet reply, so a queried stream can be copied field by field into
 * a new StreamElement here.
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

public class VideoEncodeFormatSet extends SaasApiRequest {
	public RequestData data;

	public VideoEncodeFormatSet() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("transfer.media.VideoEncodeFormatSet",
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
		public int _nouse;
	}

	public static class RequestData {

		public final String url = "/device/video/encodeformat/config";
		public String deviceId;
		public Content content;

		public RequestData() {
			content = new Content();
		}

		public static class Content {
			/**
			 * Each added StreamElement becomes one JSON object in the stream array. Its unset
			 * strings are left out of that object, so an element with only sn set to "1"
			 * serializes as {"sn":"1"}.
			 */
			public List<StreamElement> stream = new ArrayList<StreamElement>();

			public static class StreamElement {
				public String sn;
				public String ch;
				public String streamType;
				public String code;
			}
		}
	}
}
