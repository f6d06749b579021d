/*
 * Writes a direction string for one device channel and parses the reply into a one-int
 * ResponseData. deviceId and channelId sit at the top level of the Gson body next to url, while
 * the new value is nested under content, so callers set data.content.direction and not a top-level
 * field.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class VideoDirectionSet extends SaasApiRequest {
	public RequestData data;

	public VideoDirectionSet() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("transfer.media.VideoDirectionSet",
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

		public final String url = "/device/video/direction/config/";
		/**
		* 设备ID
		*/
		public String deviceId;
		/**
		* 通道号
		*/
		public String channelId;
		/**
		 * Created in the constructor, so callers can assign data.content.direction at once without
		 * a null check.
		 */
		public Content content;

		public RequestData() {
			content = new Content();
		}

		public static class Content {
			/**
			* 编码视频进行翻转操作。 PS：如果使用单向镜头，请在后端设置图片翻转。如果使用球型摄像头，则视频会显示裁剪画面，并提供PTZ控制。
			*/
			public String direction;
		}
	}
}
