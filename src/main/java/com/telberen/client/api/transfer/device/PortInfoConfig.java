package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Request that writes port settings to a device; all ports are Strings, so the range from 1 to
 * 65535 noted below is not checked here.
 */
public class PortInfoConfig extends SaasApiRequest {

	/**
	 * data mandatory JsonObject
	 */
	public RequestData data = new RequestData();
	
	public static class ResponseData {
		/**
		 * No response data
		 */
		public int _nouse;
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
		public final String url = "/device/port/info/config";
		/**
		 * content mandatory JsonObject
		 */
		public Content content = new Content();
		/**
		 * Fields left null are dropped by the default Gson serializer, so they are not sent at
		 * all.
		 */
		public static class Content {
			/**
			 * httpPort mandatory String
			 * <p>HTTP端口</p>
			 */
			public String httpPort;
			/**
			 * netSdkPort mandatory String
			 * <p>netsdk端口</p>
			 */
			public String netSdkPort;
			/**
			 * privateMediaPort mandatory String
			 * <p>媒体专用端口</p>
			 * <p>此端口为私有的码流发送</p> 
			 * <p>端口,服务器连接此端口</p>
			 * <p>导出码流</p>
			 */
			public String privateMediaPort;
			/**
			 * rtspPort mandatory String
			 * <p>RTSP端口。从“65535”至“1”。</p>
			 */
			public String rtspPort;
			/**
			 * tcpPort mandatory String
			 * <p>TCP端口。从“65535”至“1”。</p>
			 */
			public String tcpPort;
			/**
			 * tlsEnable mandatory String
			 * <p>TLS端口使能标志位</p>
			 * <p>取值：</p>
			 * <p>0：不启用</p>
			 * <p>1：启用</p>
			 */
			public String tlsEnable;
			/**
			 * tlsNetSdkPort mandatory String
			 * <p>tls协议传输netsdk</p>
			 */
			public String tlsNetSdkPort;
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
					// On a parse error data stays null; since ResponseData holds only a
					// placeholder, callers usually only need the base response status.
					data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		// This call uses a different trailing argument from the plan calls, so copy the one that
		// matches the API being built.
		return buildSaasApi("transfer.device.PortInfoConfig", new Gson().toJson(data), 
				"100919");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
