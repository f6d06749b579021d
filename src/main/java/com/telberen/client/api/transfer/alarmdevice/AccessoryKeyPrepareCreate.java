/*
 * Sends an account number for a given accessory and device to the entry-key path. build turns data
 * into JSON with Gson and passes it to buildSaasApi with the API name and code. The reply is
 * parsed into a ResponseData that declares a single int field, so any other keys in the reply are
 * ignored.
 */
package com.telberen.client.api.transfer.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AccessoryKeyPrepareCreate extends SaasApiRequest {

    @Override
    public boolean build() {
        return this.buildSaasApi("transfer.alarmdevice.AccessoryKeyPrepareCreate", new Gson().toJson(data), "3421");
    }

    public static class RequestData {

        public static class Content {
            /**
             * This stays null unless set, and Gson leaves null fields out by default, so an unset
             * content is sent as an empty object.
             */
            public String accountNumber;
        }
        public Content content  = new Content();

        public String accessoryId;
        public String deviceId;

        public final String url = "/device/alarmdevice/entry-key/";
    }
    public RequestData data  = new RequestData();
    public static class ResponseData {

        public int _nouse;
    }
    public static class Response extends SaasApiResponse {

        @Override
        public void parseData(JSONObject responseData) {
            Gson gson = new Gson();
            try {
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
