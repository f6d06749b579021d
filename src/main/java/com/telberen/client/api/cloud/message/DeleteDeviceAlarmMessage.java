/*
 * Sends a deviceId, a channelId and two id lists, alarmIdsStr of strings and alarmIds of longs, as
 * Gson JSON through buildSaasApi. The reply maps into a ResponseData holding only _nouse. The
 * fields are read when build() runs.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeleteDeviceAlarmMessage extends SaasApiRequest {
    public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("cloud.message.DeleteDeviceAlarmMessage",
			new Gson().toJson(data),
			"3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class RequestData {
        public String deviceId;
        public String channelId;
        /**
         * While both lists are as created, the unused one still goes out as []. For example, ids
         * placed only in alarmIds send "alarmIdsStr":[] alongside them.
         */
        public List<String> alarmIdsStr = new ArrayList<String>();
        public List<Long> alarmIds = new ArrayList<Long>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
    }

    public static class ResponseData {
        public int _nouse;
    }
}
