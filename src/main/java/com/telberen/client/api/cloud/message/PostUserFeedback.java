/*
 * Sends the five RequestData strings as the JSON body of cloud.message.PostUserFeedback. The reply
 * is mapped onto ResponseData, which carries only the placeholder _nouse.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class PostUserFeedback extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class ResponseData {

        /**
         * Stays 0 unless the reply has a numeric _nouse key.
         */
        public int _nouse;
    }

    public static class RequestData {
        public String content;
        public String email;
        public String deviceId;
        public String deviceVersion;
        /**
         * Gson drops null strings, so a request with only content "hi" set goes out as
         * {"content":"hi"}, and one with nothing set goes out as {}.
         */
        public String deviceModel;
    }

    @Override
    public boolean build() {
        String apiCmd = "cloud.message.PostUserFeedback";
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
				this.data = gson.fromJson(_data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
    }
}
