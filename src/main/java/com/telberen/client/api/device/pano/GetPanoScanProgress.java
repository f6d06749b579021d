/*
 * Queries device.pano.GetPanoScanProgress for one deviceId and parses the reply into an int
 * percent. build() turns data into JSON for buildSaasApi, and the Response from createResponse
 * fills its data in parseData.
 */
package com.telberen.client.api.device.pano;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//查询设备当前扫描状态
public class GetPanoScanProgress extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
    }

    public static class ResponseData {
        /**
         * Gson leaves this at 0 when the reply has no percent key, so a missing value reads the
         * same as zero progress.
         */
        public int percent;//扫描进度
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.pano.GetPanoScanProgress",new Gson().toJson(data),"3421");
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
