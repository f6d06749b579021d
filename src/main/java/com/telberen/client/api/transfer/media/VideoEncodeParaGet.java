/*
 * Queries stream encode settings for one device channel. It parses the reply into a list of stream
 * entries holding streamType and resolution strings plus fps, bitRate and gop ints. build()
 * serializes deviceId, channelId and url with Gson, and createResponse() gives the Response whose
 * parseData fills ResponseData.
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

public class VideoEncodeParaGet extends SaasApiRequest {
	public RequestData data;

	public VideoEncodeParaGet() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("transfer.media.VideoEncodeParaGet",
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
		 * Each element of the reply array becomes one StreamElement, and any int key missing from
		 * an element is read as 0.
		 */
		public List<StreamElement> stream = new ArrayList<StreamElement>();

		public static class StreamElement {
			/**
			* 码流标识
			*/
			public String streamType;
			/**
			* 分辨率
			*/
			public String resolution;
			/**
			* 视频帧率  1fps-15fps
			*/
			public int fps;
			/**
			* 码率类型
			*/
			public int bitRate;
			/**
			* 关键帧间隔  G8~ G256 （8的倍数）
			*/
			public int gop;
		}
	}

	public static class RequestData {
		/**
		 * Sent verbatim as the url key of the body, trailing slash included.
		 */
		public final String url = "/device/video/encode/query/";
		/**
		* 设备ID
		*/
		public String deviceId;
		/**
		* 通道号
		*/
		public String channelId;

		public RequestData() {
		}
	}
}
