package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Enables or configures remote debugging and log upload for a device.
 */
public class RemoteDebugSet extends SaasApiRequest {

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
		public final String url = "/device/remotedebug/enable";
		/**
		 * content mandatory JsonObject
		 */
		public Content content = new Content();
		public static class Content {
			/**
			 * debug mandatory String
			 * <p>调试模式：</p>
			 * <p>0：没有启用调试模式</p>
			 * <p>1：启用调试模式 (默认)</p>
			 */
			public String debug;
			/**
			 * level mandatory String
			 * <p>设置日志等级：</p>
			 * <p>1 = 紧急</p>
			 * <p>2 = 警报</p>
			 * <p>3 = 严重</p>
			 * <p>4 = 错误</p>
			 * <p>5 = 警告</p>
			 * <p>6 = 信息（默认）</p>
			 * <p>7 = 调试</p>
			 */
			public String level;
			/**
			 * log mandatory String
			 * <p>记录类型：</p>
			 * <p>0：设备本地（默认）</p>
			 * <p>1：SD 卡日志</p>
			 * <p>2：远程日志</p>
			 */
			public String log;
			/**
			 * logCloud mandatory String
			 * <p>日志云服务器：</p>
			 * <p>0：连接到设备服务器(默认)</p>
			 * <p>1：连接到日志云服务器</p>
			 */
			public String logCloud;
			/**
			 * cloudInfo mandatory JsonObject
			 */
			public CloudInfo cloudInfo = new CloudInfo();
			/**
			 * Nested url is a settable log-server address, separate from the fixed request url of
			 * RequestData.
			 */
			public static class CloudInfo {
				/**
				 * ak (Optional) String
				 * <p>用户唯一ID</p>
				 */
				public String ak;
				/**
				 * bucketName (Optional) String
				 * <p>OSS空间名称</p>
				 */
				public String bucketName;
				/**
				 * fileprefix (Optional) String
				 * <p>文件前缀</p>
				 */
				public String fileprefix;
				/**
				 * port mandatory String
				 * <p>端口号</p>
				 */
				public String port;
				/**
				 * sk (Optional) String
				 * <p>用于验证用户密钥</p>
				 */
				public String sk;
				/**
				 * tls mandatory String
				 * <p>TLS端口使能标志位</p>
				 * <p>取值：</p>
				 * <p>0：不启用</p>
				 * <p>1：启用</p>
				 */
				public String tls;
				/**
				 * token (Optional) String
				 */
				public String token;
				/**
				 * type (Optional) String
				 * <p>OSS空间类型</p>
				 */
				public String type;
				/**
				 * url mandatory String
				 * <p>日志云服务器url</p>
				 */
				public String url;
			}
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
					// Parse failures leave data null, and the reply has no payload beyond the
					// placeholder.
					data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		return buildSaasApi("transfer.device.RemoteDebugSet", new Gson().toJson(data), 
				"3421");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
