/*
 * Asks the civil stream API for a real-time transfer stream resource. build() passes the method
 * "civil.stream.GetRealTransferStream" and the Gson JSON of RequestData to buildCivilApi. Unlike
 * the SaaS requests, it passes no third argument. The Response reads only the resource field from
 * the reply's data object.
 */
package com.lorreno.common.rest.client.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorreno.common.rest.client.CivilApiRequest_inside;
import com.lorreno.common.rest.client.CivilApiResponse_inside;
import com.lorreno.common.rest.client.TelberenResponse_inside;

import org.json.JSONObject;

public class GetRealTransferStream_inside extends CivilApiRequest_inside {
    public static class RequestData {
        public String encryptType;
        public String deviceId;
        public String channelId;
        public String streamId;
    }

    public static class ResponseData {
        public String resource;
    }

    public RequestData data;

    public GetRealTransferStream_inside() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Fields left null are dropped from the JSON by Gson, so only the ids and encryptType that
        // were set are sent.
        return buildCivilApi("civil.stream.GetRealTransferStream", gson.toJson(data));
    }

    @Override
    public TelberenResponse_inside createResponse() {
        return new Response();
    }

    public static class Response extends CivilApiResponse_inside {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // A parse error leaves data null after printing the trace.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
