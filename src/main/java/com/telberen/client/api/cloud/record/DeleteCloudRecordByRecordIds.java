/*
 * Sends device, channel, type and product fields plus a list of recordId and region pairs as JSON
 * for cloud.record.DeleteCloudRecordByRecordIds. The reply is parsed into a ResponseData that
 * holds only _nouse.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeleteCloudRecordByRecordIds extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public String deviceId;
        public String channelId;
        public String type;
        public String productId;
        /**
         * Each element becomes an object in the records array, so recordId 7 with region "r" gives
         * "records":[{"recordId":7,"region":"r"}]. An empty list still goes out as "records":[].
         */
        public List<RecordsElement> records = new ArrayList<>();
        public static class RecordsElement {
            /**
             * An unset id is sent as 0 because the field is primitive.
             */
            public long recordId;
            public String region;
        }
    }

    @Override
    public boolean build() {
        String apiCmd = "cloud.record.DeleteCloudRecordByRecordIds";
        String body = new Gson().toJson(this.data);
        String tps = "71798";
        return buildSaasApi(apiCmd, body, tps);
    }


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        /**
         * Null until parseData succeeds once.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject _data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(_data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
    }
}
