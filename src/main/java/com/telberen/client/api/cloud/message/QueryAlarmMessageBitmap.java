/*
 * Sends deviceId, channelId, requestType and endTime as JSON for
 * cloud.message.QueryAlarmMessageBitmap. The Response copies the reply's bitmap string into
 * ResponseData.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QueryAlarmMessageBitmap extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class ResponseData {

        /**
         * Taken as the raw string from the reply, with nothing here decoding it; it stays null if
         * the key is missing.
         */
        public String bitmap;
    }

    public static class RequestData {
        public String deviceId;
        public String channelId;
        public String requestType;
        public String endTime;
    }

    @Override
    public boolean build() {
        String apiCmd = "cloud.message.QueryAlarmMessageBitmap";
        String body = new Gson().toJson(this.data);
        String tps = "3421";
        return buildSaasApi(apiCmd, body, tps);
    }


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject _data) {
			Gson gson = new Gson();
			try {
				// On a JsonParseException the stack trace is printed and data keeps its earlier
				// value, which is null for a Response fresh from createResponse().
				this.data = gson.fromJson(_data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
    }
}
