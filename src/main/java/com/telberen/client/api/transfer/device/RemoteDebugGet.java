package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Reads remote-debug settings; every value comes back as a String code, not a number.
 */
public class RemoteDebugGet extends SaasApiRequest {

	/**
	 * data mandatory JsonObject
	 */
	public RequestData data = new RequestData();
	
	public static class ResponseData {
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
		public final String url = "/device/remotedebug/query";
	}
	
	/**
	 * parseData fills data from the reply JSON.
	 */
	public static class Response extends SaasApiResponse {
		/**
		 * data mandatory JsonObject
		 */
		public ResponseData data;
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
					// A JSON parse error is printed only, so data can be null.
					data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean build() {
		return buildSaasApi("transfer.device.RemoteDebugGet", new Gson().toJson(data), 
				"3421");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
