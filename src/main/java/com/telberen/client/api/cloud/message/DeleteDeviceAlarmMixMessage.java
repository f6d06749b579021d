/*
 * Adds a productId to the body of deviceId, channelId and long alarmIds, and sends it under
 * cloud.message.DeleteDeviceAlarmMixMessage with its own fixed third argument to buildSaasApi.
 * Gson serializes data inside build(), and Response.parseData maps the reply into ResponseData.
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

public class DeleteDeviceAlarmMixMessage extends SaasApiRequest {
    public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("cloud.message.DeleteDeviceAlarmMixMessage",
			new Gson().toJson(data),
			"112603");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class RequestData {
        public String productId;
        public String deviceId;
        public String channelId;
        /**
         * An empty list goes out as []; a null productId is left out of the JSON.
         */
        public List<Long> alarmIds = new ArrayList<Long>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				// Gson ignores any reply keys that ResponseData does not declare.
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
