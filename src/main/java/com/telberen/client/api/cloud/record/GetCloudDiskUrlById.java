/*
 * Uses the same request and reply shape as GenerateRecordUrlById but sends under
 * cloud.record.GetCloudDiskUrlById. build() serializes the seven RequestData fields, and token and
 * url are read back into ResponseData.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetCloudDiskUrlById extends SaasApiRequest {

    public RequestData data = new RequestData();


    public static class ResponseData {
        public String token;
        public String url;
    }

    public static class RequestData {
        public String deviceId;
        /**
         * Sent as 0 when unset; null strings among the other fields are left out of the body.
         */
        public long recordId;
        public String region;
        public String channelId;
        public String type;
        public String productId;
        public String recordPath;
    }

    @Override
    public boolean build() {
        String apiCmd = "cloud.record.GetCloudDiskUrlById";
        String body = new Gson().toJson(this.data);
        String tps = "85519";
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
