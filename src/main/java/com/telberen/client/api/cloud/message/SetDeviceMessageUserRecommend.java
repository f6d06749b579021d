/*
 * Serializes a nested msgList as the body of cloud.message.SetDeviceMessageUserRecommend; each
 * entry carries device fields and its own detect list. The reply is mapped onto a ResponseData
 * that holds only _nouse.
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

public class SetDeviceMessageUserRecommend extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class ResponseData {

        public int _nouse;
    }

    public static class RequestData {
        /**
         * Nested lists are written recursively and null strings are dropped. One entry with
         * deviceId "d" and one detect element with type "t" gives
         * {"msgList":[{"deviceId":"d","detect":[{"type":"t"}]}]}.
         */
        public List<MsgListElement> msgList = new ArrayList<>();
        public static class MsgListElement {
            public String deviceId;
            public String alarmId;
            public String channelId;
            public String submit;
            public String type;
            public String productId;
            /**
             * Starts empty for every new MsgListElement, so an entry with no detect items is sent
             * with "detect":[].
             */
            public List<DetectElement> detect = new ArrayList<>();
            public static class DetectElement {
                public String submit;
                public String type;
            }
        }
    }

    @Override
    public boolean build() {
        String apiCmd = "cloud.message.SetDeviceMessageUserRecommend";
        String body = new Gson().toJson(this.data);
        String tps = "125542";
        return buildSaasApi(apiCmd, body, tps);
    }


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        /**
         * Null until parseData succeeds.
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
