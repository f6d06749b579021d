/*
 * Reads the direction setting of one device channel. deviceId and channelId go out with the url in
 * a Gson body, and the direction string from the reply comes back in ResponseData.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class VideoDirectionGet extends SaasApiRequest {
	public RequestData data;

	public VideoDirectionGet() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("transfer.media.VideoDirectionGet",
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
				// A reply without a direction key leaves direction null. A malformed reply is only
				// printed and leaves data unset.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		/**
		* 编码视频进行翻转操作。 PS：如果使用单向镜头，请在后端设置图片翻转。如果使用球型摄像头，则视频会显示裁剪画面，并提供PTZ控制。
		*/
		public String direction;
	}

	public static class RequestData {
		/**
		 * The trailing slash is part of the value and is sent exactly as written in the body.
		 */
		public final String url = "/device/video/direction/query/";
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
