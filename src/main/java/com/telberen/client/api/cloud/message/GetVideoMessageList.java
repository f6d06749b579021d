/*
 * Request for cloud.message.GetVideoMessageList. build() serializes the four RequestData fields
 * into the body passed to buildSaasApi, and the Response from createResponse() maps each element
 * of the reply's messages array onto a MessagesElement.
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

public class GetVideoMessageList extends SaasApiRequest {

    public RequestData data = new RequestData();



    public static class ResponseData {
        public List<MessagesElement> messages = new ArrayList<>();
        public static class MessagesElement {
            public long msgId;
            public String deviceId;
            public String name;
            public String channelId;
            public String time;
            public String picUrl;
            public String title;
            public long recordId;
            public String recordToken;
            public String region;
        }
    }

    public static class RequestData {
        public String deviceId;
        public long msgId;
        public String channelId;
        /**
         * Gson leaves out null strings but always writes primitives, so deviceId "d" with count 10
         * and the rest unset gives {"deviceId":"d","msgId":0,"count":10}.
         */
        public int count;
    }

    @Override
    public boolean build() {
        String apiCmd = "cloud.message.GetVideoMessageList";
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
				// If the reply has no messages key the list stays empty. On a JsonParseException
				// the trace is printed and data keeps its prior value.
				this.data = gson.fromJson(_data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
    }
}
