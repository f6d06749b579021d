/*
 * Sends a nested request with a time window, mode, type and a source made of stream, record and
 * device parts, and reads back a page, a token and a list of streams. build() serializes data
 * through buildSaasApi under "device.live.AddPublicLive" with a code string. parseData() on the
 * Response from createResponse() maps the reply via Gson.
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

public class AddPublicLive extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.live.AddPublicLive", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * coverUpdate and ownerId are always sent, as 0 when unset.
         */
        public int coverUpdate;
        public long ownerId;
        public String pid;
        public String beginTime;
        public String mode;
        /**
         * Source and its three parts are created up front, so Gson always writes all three
         * objects. An unfilled stream or record becomes {}, and an unfilled device still carries
         * streamId 0.
         */
        public Source source = new Source();
        public String endTime;
        public String type;

        public static class Source {
            public Stream stream = new Stream();
            public Record record = new Record();
            public Device device = new Device();

            public static class Record {
                public String channelId;
                public String deviceId;
                public String begin;
                public String end;
                public String type;
            }

            public static class Stream {
                public String url;
            }

            public static class Device {
                public int streamId;
                public String channelId;
                public String deviceId;
            }
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Parse errors are printed and swallowed, leaving data null on a fresh Response.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String page;
        public String token;
        public List<StreamsElement> streams = new ArrayList<StreamsElement>();

        public static class StreamsElement {
            public int streamId;
            public String coverUrl;
            public String urlHttps;
            public String url;
        }
    }
}
