/*
 * Requests a talk, or two-way audio, stream resource through the SaaS method
 * "things.media.GetTalkTransferStreamUrl". The caller fills RequestData, build() sends it as Gson
 * JSON, and the Response parses resource and tls_resource from the reply's data object.
 */
package com.lorreno.common.rest.client.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.common.rest.client.TelberenResponse_inside;
import com.lorreno.common.rest.client.SaasApiRequest_inside;
import com.lorreno.common.rest.client.SaasApiResponse_inside;

import org.json.JSONObject;

public class GetTalkTransferStreamUrl_inside extends SaasApiRequest_inside {
    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String productId;
        public String streamId;
        /**
         * Being an int, audioType is always sent, as 0 when never set, while unset String fields
         * are omitted from the JSON.
         */
        public int audioType;
        public String talkType;
        public String encrypt;
        public String type;
        public String design;
        public String assistStream;
        public String deviceType;
    }

    public static class ResponseData {
        public String resource;
        public String tls_resource;
    }

    public RequestData data;

    public GetTalkTransferStreamUrl_inside() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // The JSON reflects data at call time, so later field changes need another build().
        return buildSaasApi("things.media.GetTalkTransferStreamUrl", gson.toJson(data), "0");
    }

    @Override
    public TelberenResponse_inside createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse_inside {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // On malformed JSON, data remains null and only a stack trace is printed.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
