/*
 * Requests alarm messages for a device by reference ids. build serializes the public data fields
 * with Gson and passes them under the iot.message.GetIotAlarmMessageByRefIdList method name.
 * createResponse hands back a Response whose parseData maps the reply JSON onto ResponseData.
 * Callers fill data before build, since it is read at that moment.
 */
package com.mm.android.robot.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;
import com.lc.btl.lf.bean.DataInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GetAbnormalMessageAPI extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		// Fields set on data after this line are not part of this JSON string.
		String json = new Gson().toJson(data);

		return buildSaasApi("iot.message.GetIotAlarmMessageByRefIdList", json, "1");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	public static class RequestData extends DataInfo {
		public String deviceId;
		public String productId;
		public String beginTime;
		public String endTime;
		/**
		 * Sent as a JSON array named refId; with Gson's default settings a null list is left out.
		 */
		public List<String> refId;
		
	}
	
	public static class ResponseData {
		public List<AlarmElement> alarms = new ArrayList<>();
		public static class AlarmElement {
			public Map<String, String> message;
			public String alarmId;
			public String token;
			public String title;
			public String skip;
			public String time;
			public String refId;
			public List<FileElement> fileList;
			public boolean hasLinkage;
			public List<String> errorPageUrls;
			
		}
		public static class FileElement {
			public String refId;
			public String downloadUrl;
		}
	}
	
	public static class Response extends SaasApiResponse {
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// A parse failure only prints the stack trace, leaving data null on a new
				// Response.
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
