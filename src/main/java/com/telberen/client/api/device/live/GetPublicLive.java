/*
 * Looks up the settings for a device channel and share type, and reads back publicTime, page,
 * status strings and a list of streams. build() serializes data through buildSaasApi under
 * "device.live.GetPublicLive" with a code string. parseData() on the Response from
 * createResponse() maps the reply via Gson.
 */
package com.telberen.client.api.device.live;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetPublicLive extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.live.GetPublicLive", new Gson().toJson(data), "15130");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String shareType;
        public String channelId;
        public String kuaishouCode;
        public String deviceId;
        public String token;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Read as a long, so a value Gson cannot read as a whole number fails the whole parse and
         * leaves data unset.
         */
        public long publicTime;
        public String page;
        public String kuaishouLiveStatus;
        /**
         * Stays empty when the reply has no streams key.
         */
        public List<StreamsElement> streams = new ArrayList<StreamsElement>();
        public String kuaishouOpenId;
        public String kuaishouLiveStreamName;

        public static class StreamsElement {
            public int streamId;
            public String url;
            public String state;
        }
    }
}
