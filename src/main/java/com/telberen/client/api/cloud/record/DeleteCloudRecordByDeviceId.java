/*
 * Sends deviceId, channelId and type as JSON for cloud.record.DeleteCloudRecordByDeviceId. The
 * reply is mapped onto a ResponseData that holds only _nouse.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteCloudRecordByDeviceId extends SaasApiRequest {

    public RequestData data = new RequestData();



    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public String deviceId;
        public String channelId;
        /**
         * All three fields are strings, so any left null are omitted; with none set the body is
         * {}.
         */
        public String type;
    }

    @Override
    public boolean build() {
        String apiCmd = "cloud.record.DeleteCloudRecordByDeviceId";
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
				// On a JsonParseException the trace is printed and data keeps its earlier value,
				// which is null on a fresh Response.
				this.data = gson.fromJson(_data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
    }
}
