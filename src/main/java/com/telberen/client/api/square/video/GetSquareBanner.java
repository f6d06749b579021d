/*
 * Requests banners for the video square, sending an access key and a count. build() serializes
 * data for buildSaasApi under square.video.GetSquareBanner. The Response maps the reply's banners
 * array into BannersElement objects carrying type, banner id, cover picture, device id and title.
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

public class GetSquareBanner extends SaasApiRequest {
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
         * Initialized empty, and Gson keeps this list when the reply has no banners key.
         */
        public List<BannersElement> banners = new ArrayList<>();

        public static class BannersElement {
            public int type;
            public long bannerId;
            public String coverPicUrl;
            public String deviceId;
            public String title;
        }
    }

    @Override
    public boolean build() {
        return this.buildSaasApi(
                "square.video.GetSquareBanner",
                new Gson().toJson(this.data), "3421");
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        public String accessKey;
        /**
         * An int, so an unset count is sent as 0 rather than being left out of the JSON.
         */
        public int count;
    }
}
