/*
 * Reads an accessory's electric readings from an alarm device. The request carries only the
 * accessory and device ids plus the fixed url. build serializes it with Gson for buildSaasApi. The
 * Response from createResponse parses the reply into elecType, electric and elecMode.
 */
package com.telberen.client.api.transfer.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AccessoryElectricGet extends SaasApiRequest {

    @Override
    public boolean build() {
        return this.buildSaasApi("transfer.alarmdevice.AccessoryElectricGet", new Gson().toJson(data), "3421");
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
         * This is an int, so a reply without this key parses as 0, the same value as a reported
         * zero.
         */
        public int electric;
        public String elecMode;
    }
    public static class Response extends SaasApiResponse {

        @Override
        public void parseData(JSONObject responseData) {
            Gson gson = new Gson();
            try {
                // When Gson rejects the JSON, the exception is only printed and data stays null.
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
