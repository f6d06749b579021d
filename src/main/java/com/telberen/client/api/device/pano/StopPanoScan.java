/*
 * Issues device.pano.StopPanoScan for a single deviceId, and the reply carries nothing read beyond
 * _nouse. build() serializes data with Gson for buildSaasApi, and createResponse gives the
 * Response that parseData fills.
 */
package com.telberen.client.api.device.pano;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//停止全景扫描
public class StopPanoScan extends SaasApiRequest {

    public static class RequestData {
        /**
         * Gson's default settings drop a null deviceId from the JSON, so the request then goes out
         * as {} rather than with a null value.
         */
        public String deviceId;
    }

    public static class ResponseData {
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.pano.StopPanoScan",new Gson().toJson(data),"3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            }
            catch(JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
