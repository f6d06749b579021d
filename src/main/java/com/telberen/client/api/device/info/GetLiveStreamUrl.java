/*
 * Asks for a live stream URL for a device channel. build serializes the device, channel and stream
 * fields for buildSaasApi under device.info.GetLiveStreamUrl. parseData then maps the returned url
 * along with its width and height.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取流url
 * 
 */
public class GetLiveStreamUrl extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.info.GetLiveStreamUrl", new Gson().toJson(data), "39565");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Each of these is a String, so any left null is left out of the request JSON, and only
         * the ones set are sent.
         */
        public String    deviceId;
        public String    channelId;
        public String    streamType;
        public String    streamId;

    }

    public static class ResponseData {
        /**
         * Width and height are Strings, so a numeric JSON value is kept as its text, for example
         * 1920 becomes "1920", and a caller that needs a number must parse it.
         */
        public String height;
        public String url;
        public String width;
    }
    public static class Response extends SaasApiResponse {

        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
