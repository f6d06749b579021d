/*
 * Lists live streams on the video square, sending a count. build() serializes data for
 * buildSaasApi under square.video.GetSquareLives. The Response maps the reply into a list of
 * LivesElement entries, each with browse and prize counts, type, device id, cover, play URL and
 * name, plus a morePageUrl string.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetSquareLives extends SaasApiRequest {
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Gson leaves this initial empty list in place when the reply has no lives key, while
         * morePageUrl stays null in that case.
         */
        public List<LivesElement> lives = new ArrayList<>();
        public String morePageUrl;

        public static class LivesElement {
            public int browseCount;
            public int prizeCount;
            public int type;
            public String deviceId;
            public String coverPicUrl;
            public String playUrl;
            public String liveName;
        }
    }

    @Override
    public boolean build() {
        return this.buildSaasApi(
                "square.video.GetSquareLives",
                new Gson().toJson(this.data), "3421");
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Sent as 0 if never set.
         */
        public int count;
    }
}
