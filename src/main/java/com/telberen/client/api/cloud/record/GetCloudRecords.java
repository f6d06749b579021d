/*
 * Queries cloud.record.GetCloudRecords. build() serializes the seven string filters of
 * RequestData, and the Response from createResponse() turns the reply's records array into
 * RecordsElement objects.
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

public class GetCloudRecords extends SaasApiRequest {

    public RequestData data = new RequestData();



    public static class ResponseData {
        /**
         * Empty rather than null when the reply has no records key, because Gson runs this
         * initializer through the default constructor.
         */
        public List<RecordsElement> records = new ArrayList<>();
        public static class RecordsElement {
            public String channelId;
            public String localBeginTime;
            public String localEndTime;
            /**
             * A JSON number in this key is still read as its text, because Gson's string adapter
             * accepts numbers.
             */
            public String localBeginTimeStamp;
            public String localEndTimeStamp;
            public String type;
            public String deviceId;
            public long recordId;
            public String region;
            public int encryptMode;
            public long size;
            public int flags;
            public String recordPath;
            public String thumbUrl;
            public String strategyType;
            public String encryptSecret;
        }
    }

    public static class RequestData {
        public String deviceId;
        public String channelId;
        public String localBeginTime;
        public String localEndTime;
        public String type;
        public String need;
        /**
         * All filters are strings, so unset ones are omitted; with only deviceId "d" and order "o"
         * set, the body is {"deviceId":"d","order":"o"}.
         */
        public String order;
    }

    @Override
    public boolean build() {
        String apiCmd = "cloud.record.GetCloudRecords";
        String body = new Gson().toJson(this.data);
        String tps = "123620";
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
