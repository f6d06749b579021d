/*
 * Sends a list of msgType and updateStamp pairs to cloud.message.RefreshMessageGraphic. It reads
 * back a list of entries that add imageUrl and content to the same two keys.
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

public class RefreshMessageGraphic extends SaasApiRequest {

    public RequestData data = new RequestData();



    public static class ResponseData {
        /**
         * This class is separate from RequestData.RefreshInfosElement even though both have
         * msgType and updateStamp fields; Java does not treat the two nested classes as
         * interchangeable.
         */
        public List<RefreshInfosElement> refreshInfos = new ArrayList<>();
        public static class RefreshInfosElement {
            public String imageUrl;
            public String content;
            public String msgType;
            public long updateStamp;
        }
    }

    public static class RequestData {
        /**
         * Each added element is written as an object. One element with msgType "m" and updateStamp
         * 5 gives {"refreshInfos":[{"msgType":"m","updateStamp":5}]}, and an empty list gives
         * {"refreshInfos":[]}.
         */
        public List<RefreshInfosElement> refreshInfos = new ArrayList<>();
        public static class RefreshInfosElement {
            public String msgType;
            public long updateStamp;
        }
    }

    @Override
    public boolean build() {
        String apiCmd = "cloud.message.RefreshMessageGraphic";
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
