/*
 * Requests playback details for one shared video: a play URL, a picture URL, and a width and
 * height. The caller fills data with the video id plus the stream type, client type, token and
 * play type strings. build() serializes it for buildSaasApi under
 * square.video.GetSquareVideoPlayUrl, and the Response maps the reply into ResponseData.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetSquareVideoPlayUrl extends SaasApiRequest {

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
        public String playUrl;
        public String picUrl;
        public int width;
        public int height;
    }

    @Override
    public boolean build() {
        return this.buildSaasApi(
                "square.video.GetSquareVideoPlayUrl",
                new Gson().toJson(this.data), "3421");
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Under Gson's default settings any of these strings left null is dropped from the JSON,
         * while shareVideoId is always sent, as 0 if unset.
         */
        public String streamType;
        public String clientType;
        public String token;
        public long shareVideoId;
        public String playType;
    }
}
