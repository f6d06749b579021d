/*
 * Sends a deviceId, an apId and a beginTime–endTime pair, all strings, as Gson JSON through
 * buildSaasApi. The reply is parsed into a ResponseData with only _nouse. Serialization happens
 * inside build(), so changes to data made after it are not sent.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteApAlarmMessageByTime extends SaasApiRequest {
    public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("cloud.message.DeleteApAlarmMessageByTime",
			new Gson().toJson(data),
			"3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class RequestData {
        public String deviceId;
        public String apId;
        public String beginTime;
        /**
         * Both times go out exactly as given; nothing here checks their format or that beginTime
         * comes before endTime.
         */
        public String endTime;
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
