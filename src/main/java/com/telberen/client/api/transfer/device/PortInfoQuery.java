package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Reads port settings from a device; the request carries only deviceId and the fixed url.
 */
public class PortInfoQuery extends SaasApiRequest {

	/**
	 * data mandatory JsonObject
	 */
	public RequestData data = new RequestData();
	
	public static class ResponseData {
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
		 * <p>导出码流。</p>
		 */
		public String privateMediaPort;
		/**
		 * rtspPort mandatory String
		 * <p>RTSP端口从“65535”至“1”。</p>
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
	
	/**
	 * No content object here, unlike the config call, so the payload holds just deviceId and url.
	 */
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
		public final String url = "/device/port/info/query";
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
					// Parse failures are printed and leave data null, so each port field must be
					// read through a null check on data.
					data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		return buildSaasApi("transfer.device.PortInfoQuery", new Gson().toJson(data), 
				"100919");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
