/*
 * Sends a prize update for a shared video. data carries the video id, an access key and an int
 * type; build() serializes it for buildSaasApi under square.video.UpdateSquarePrize, and the
 * Response maps the reply's prizeNum into ResponseData.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateSquarePrize extends SaasApiRequest {
    @Override
    public TelberenResponse createResponse() {
        return new UpdateSquarePrize.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data keeps its earlier value,
                // null for a fresh Response, so check it before reading prizeNum.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int prizeNum;
    }

    @Override
    public boolean build() {
        return this.buildSaasApi(
                "square.video.UpdateSquarePrize",
                new Gson().toJson(this.data), "3421");
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        public long shareVideoId;
        public String accessKey;
        public int type;
    }
}
