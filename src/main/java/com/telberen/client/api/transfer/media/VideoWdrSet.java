/*
 * Writes a wdr string and an int param for one device channel, and parses the reply into a one-int
 * ResponseData. deviceId and channelId sit at the top level of the Gson body beside url. wdr and
 * param are nested under content, and they match the fields that VideoWdrGet returns at the top
 * level of its reply.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class VideoWdrSet extends SaasApiRequest {
	public RequestData data;

	public VideoWdrSet() {
		data = new RequestData();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("transfer.media.VideoWdrSet",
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

		public final String url = "/device/video/wdr/config/";
		/**
		* 设备ID
		*/
		public String deviceId;
		/**
		* 通道号
		*/
		public String channelId;
		/**
		 * Created in the constructor. Because param is a primitive it is always sent, as 0 if
		 * unset, while a null wdr is omitted.
		 */
		public Content content;

		public RequestData() {
			content = new Content();
		}

		public static class Content {
			/**
			* 数据由四位组成，每一位代表一个参数。   （1）1: 强光抑制   可设强光抑制级别范围为 1～3，值越大强光抑制级别越高。   （2）2: 中灯光抑制  范围：开，关。   （3）3: 低灯光抑制  范围：开，关。   （4）4: 宽动态   可设宽动态范围1～100，值越大宽动态值越大。  开：是指该功能开启，关：是指该功能关闭。
			*/
			public String wdr;
			/**
			* P2P的值
			*/
			public int param;
		}
	}
}
