/*
 * Sends a deviceId, a type and a time as Gson JSON through buildSaasApi under
 * cloud.message.BluetoothDeviceAlarmMessageAdd. The reply is parsed into a ResponseData with only
 * _nouse. Because build() reads data when it is called, set the fields before that call.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BluetoothDeviceAlarmMessageAdd extends SaasApiRequest {
    public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return buildSaasApi("cloud.message.BluetoothDeviceAlarmMessageAdd",
			new Gson().toJson(data),
			"3421");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class RequestData {
        public String deviceId;
        public String type;
        /**
         * The time is a String passed through unchanged; no format is checked here.
         */
        public String time;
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
