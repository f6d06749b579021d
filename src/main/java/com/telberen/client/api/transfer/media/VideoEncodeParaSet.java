/*
 * Writes stream encode settings for one device channel and parses the reply into a one-int
 * ResponseData. deviceId and channelId travel at the top level of the Gson body beside url. The
 * per-stream settings go as a list under content, in the same shape that VideoEncodeParaGet reads
 * back.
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

public class VideoEncodeParaSet extends SaasApiRequest {
	public RequestData data;

	public VideoEncodeParaSet() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("transfer.media.VideoEncodeParaSet",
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

		public final String url = "/device/video/encode/config/";
		/**
		* 设备ID
		*/
		public String deviceId;
		/**
		* 通道号
		*/
		public String channelId;
		/**
		 * Built in the constructor, so an unchanged request sends "content":{"stream":[]}.
		 */
		public Content content;

		public RequestData() {
			content = new Content();
		}

		public static class Content {
			/**
			 * The three int fields of every added element are always sent, so an element with only
			 * streamType set still carries fps, bitRate and gop as 0.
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
	}
}
