/*
 * Wraps the share.device.DeleteBeShareDeviceWithChannel call, which sends a channelId and
 * deviceId. build serializes data at call time for buildSaasApi, and createResponse returns the
 * Response whose parseData maps the reply onto a ResponseData holding only _nouse.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeleteBeShareDeviceWithChannel extends SaasApiRequest {

    public DeleteBeShareDeviceWithChannel() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // Null fields are dropped, so setting only deviceId sends no channelId key.
        return buildSaasApi("share.device.DeleteBeShareDeviceWithChannel", new Gson().toJson(data), "3421");
    }
    public static class Response
            extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    /**
     * Gson ignores reply keys it has no field for, so _nouse stays 0 unless the reply carries it.
     */
    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public String channelId;
        public String deviceId;
    }
}
