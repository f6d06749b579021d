/*
 * Request for cloud.message.GetUserPushMessageDetail. build() serializes data.msgId to JSON, and
 * the Response built by createResponse() maps the reply object onto the flat ResponseData fields.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetUserPushMessageDetail extends SaasApiRequest {

    public RequestData data = new RequestData();



    public static class ResponseData {
        public long msgId;
        public String type;
        public String title;
        public String content;
        public String skipUrl;
        public String channelId;
        public String deviceId;
        public String inviteId;
        public String templateParam;
        public String time;
        public String contentH5Url;
    }

    public static class RequestData {
        /**
         * This is a primitive, so Gson always sends it; if it is unset the body is {"msgId":0}.
         */
        public long msgId;
    }

    @Override
    public boolean build() {
        String apiCmd = "cloud.message.GetUserPushMessageDetail";
        String body = new Gson().toJson(this.data);
        String tps = "168846";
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
				// Reply keys with no matching field are ignored, and fields absent from the reply
				// stay null or 0. On a JsonParseException the trace is printed and data keeps its
				// prior value, which is null on a fresh Response.
				this.data = gson.fromJson(_data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
    }
}
