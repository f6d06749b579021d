/*
 * Sends one set of stream parameters and reads back a single url string. build() serializes data
 * through buildSaasApi under "device.live.AddLightLive" with a code string. The Response from
 * createResponse() fills ResponseData via Gson in parseData().
 */
package com.telberen.client.api.device.live;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AddLightLive extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.live.AddLightLive", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * The four numeric fields protocolType, streamId, ownerId and type are always sent, as 0 if
     * unset. The String fields are omitted while null.
     */
    public static class RequestData {
        public String deviceId;
        public int protocolType;
        public int streamId;
        public String begin;
        public long ownerId;
        public String end;
        public int type;
        public String channelId;
        public String streamType;
        public String sliceType;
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
         * Null when the reply has no url key.
         */
        public String url;
    }
}
