/*
 * Request for the cloud.message.GetUserLatestMessage command. The caller fills data, build() turns
 * it into a JSON body for buildSaasApi, and createResponse() supplies a Response whose parseData
 * maps the reply into a list of message entries.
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

public class GetUserLatestMessage extends SaasApiRequest {

    /**
     * Fill this before build(), because the body is serialized at that moment; later edits are not
     * sent unless build() runs again.
     */
    public RequestData data = new RequestData();



    public static class ResponseData {
        public List<MessagesElement> messages = new ArrayList<>();
        public static class MessagesElement {
            public long msgId;
            public String msgType;
            public String time;
            public String title;
        }
    }

    public static class RequestData {
        /**
         * Left empty, Gson writes {"msgType":[]}; with one entry "a" it writes {"msgType":["a"]}.
         */
        public List<String> msgType = new ArrayList<>();
    }

    @Override
    public boolean build() {
        String apiCmd = "cloud.message.GetUserLatestMessage";
        String body = new Gson().toJson(this.data);
        String tps = "154747";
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
