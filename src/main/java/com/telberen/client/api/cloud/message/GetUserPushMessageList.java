/*
 * Request for cloud.message.GetUserPushMessageList. build() serializes count and msgId into the
 * JSON body for buildSaasApi, and the matching Response turns the reply's messages array into
 * MessagesElement objects. Each call to build() serializes data as it is at that moment.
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

public class GetUserPushMessageList extends SaasApiRequest {

    public RequestData data = new RequestData();



    public static class ResponseData {
        /**
         * Gson builds ResponseData through its no-argument constructor, so this stays an empty
         * list when the reply has no messages key.
         */
        public List<MessagesElement> messages = new ArrayList<>();
        public static class MessagesElement {
            public String msgType;
            public long msgId;
            public String title;
            public int type;
            public String time;
            public String sharedId;
            public String skipUrl;
            public String templateParam;
            public String contentH5Url;
        }
    }

    public static class RequestData {
        public int count;
        /**
         * Both fields are primitives and are always sent; count 20 with msgId left unset gives
         * {"count":20,"msgId":0}.
         */
        public long msgId;
    }

    @Override
    public boolean build() {
        String apiCmd = "cloud.message.GetUserPushMessageList";
        String body = new Gson().toJson(this.data);
        String tps = "123203";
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
