/*
 * Issues device.pano.StartPanoScan with a deviceId and secretKey, and parses an int isTCM from the
 * reply. Callers fill data before build(), which hands the Gson JSON to buildSaasApi. The reply
 * reaches ResponseData through the Response's parseData.
 */
package com.telberen.client.api.device.pano;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//开始全景扫描
public class StartPanoScan extends SaasApiRequest {

    public static class RequestData {
        public String deviceId;
        public String secretKey;
    }

    public static class ResponseData {
        /**
         * Reads 0 when the reply omits the key. If parsing throws, there is no ResponseData to
         * read at all.
         */
        public int isTCM;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.pano.StartPanoScan",new Gson().toJson(data),"3421");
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
