/*
 * Requests a playback stream resource for a time range through the SaaS method
 * "things.media.GetPlaybackTransferStreamUrlByTime". build() serializes the current RequestData
 * with Gson, so all fields must be set first. The matching Response turns the reply's data object
 * into ResponseData, which holds a plain resource and a tls_resource.
 */
package com.lorreno.common.rest.client.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.common.rest.client.TelberenResponse_inside;
import com.lorreno.common.rest.client.SaasApiRequest_inside;
import com.lorreno.common.rest.client.SaasApiResponse_inside;

import org.json.JSONObject;

public class GetPlaybackTransferStreamUrlByTime_inside extends SaasApiRequest_inside {
    public static class RequestData {
        public String type;
        /**
         * startTime and endTime are sent exactly as set; nothing here checks their format or that
         * start comes before end.
         */
        public String startTime;
        public String endTime;
        public String encrypt;
        public String productId;
        public String deviceId;
        public String channelId;
        public String streamId;
    }

    public static class ResponseData {
        public String resource;
        /**
         * Gson matches JSON keys to field names here because no naming policy is set, so this
         * field reads the key tls_resource as written.
         */
        public String tls_resource;
    }

    public RequestData data;

    public GetPlaybackTransferStreamUrlByTime_inside() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("things.media.GetPlaybackTransferStreamUrlByTime", gson.toJson(data), "0");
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
                // If parsing fails, data stays null and the error is only printed.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
