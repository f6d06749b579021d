/*
 * Fetches electric readings for an accessory. It uses the same url and the same request and
 * response fields as AccessoryElectricGet, but under its own API name. build serializes data with
 * Gson for buildSaasApi, and the Response from createResponse parses elecType, electric and
 * elecMode.
 */
package com.telberen.client.api.transfer.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TransferGetApEelectric extends SaasApiRequest {

    @Override
    public boolean build() {
        // The API name passed here is the only thing in the request that differs from
        // AccessoryElectricGet, since both send the same url.
        return this.buildSaasApi("transfer.alarmdevice.TransferGetApEelectric", new Gson().toJson(data), "3421");
    }

    public static class RequestData {
        public String accessoryId;
        public String deviceId;

        public final String url = "/device/alarmdevice/electric/";
    }
    public RequestData data  = new RequestData();
    public static class ResponseData {
        public String elecType;
        /**
         * This is an int, so a missing key reads as 0.
         */
        public int electric;
        public String elecMode;
    }
    public static class Response extends SaasApiResponse {

        @Override
        public void parseData(JSONObject responseData) {
            Gson gson = new Gson();
            try {
                // If the JSON cannot be parsed, the trace is printed and data keeps its null
                // default.
                data = gson.fromJson(responseData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        public ResponseData data;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
