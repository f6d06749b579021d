package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Queries one UPnP mapping, chosen by serviceType in the request content.
 */
public class QueryUPnP extends SaasApiRequest {

	/**
	 * data mandatory JsonObject
	 */
	public RequestData data = new RequestData();
	
	public static class ResponseData {
		/**
		 * IP mandatory String
		 * <p>端口映射所用IP地址</p>
		 */
		public String IP;
		/**
		 * enable mandatory String
		 * <p>取值：</p>
		 * <p>0：不启用</p>
		 * <p>1：启用</p>
		 */
		public String enable;
		/**
		 * innerAddress mandatory String
		 * <p>内部地址</p>
		 */
		public String innerAddress;
		/**
		 * innerPort mandatory int
		 * <p>内部端口</p>
		 */
		public int innerPort;
		/**
		 * outerAddress mandatory String
		 * <p>外部地址</p>
		 */
		public String outerAddress;
		/**
		 * outerPort mandatory int
		 * <p>外部端口</p>
		 */
		public int outerPort;
		/**
		 * protocol mandatory String
		 * <p>协议</p>
		 * <p>TCP</p>
		 * <p>UDP</p>
		 * <p>空</p>
		 */
		public String protocol;
		/**
		 * serviceType mandatory String
		 * <p>通路类型（被查询的端口映射的服务类型与该字段参数保持一致）</p>
		 * <p>取值：</p>
		 * <p>HTTP</p>
		 * <p>Private</p>
		 * <p>RTSP</p>
		 */
		public String serviceType;
	}
	
	public static class RequestData {
		/**
		 * deviceId mandatory String
		 * <p>deviceId</p>
		 */
		public String deviceId;
		/**
		 * url mandatory String
		 * <p>事件api url</p>
		 */
		public final String url = " /device/UPnP/query";
		/**
		 * content mandatory JsonObject
		 */
		public Content content = new Content();
		public static class Content {
			/**
			 * serviceType mandatory String
			 * <p>配置类型（要配置的UPnP的服务类型）</p>
			 * <p>取值：</p>
			 * <p>HTTP</p>
			 * <p>Private</p>
			 * <p>RTSP</p>
			 */
			public String serviceType;
		}
	}
	
	public static class Response extends SaasApiResponse {
		/**
		 * data mandatory JsonObject
		 */
		public ResponseData data;
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
					// A parse error is printed and swallowed, leaving data null.
					data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		return buildSaasApi("transfer.device.QueryUPnP", new Gson().toJson(data), 
				"3421");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
