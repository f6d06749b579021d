/*
 * Tells a doorbell device to hang up the current call via "transfer.doorbell.CallHangup". build()
 * serializes RequestData, which carries just deviceId and the constant url, and passes the JSON to
 * buildSaasApi. createResponse() returns the Response that reads the reply.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallHangup extends SaasApiRequest {
    public CallHangup.RequestData data = new CallHangup.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.doorbell.CallHangup", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new CallHangup.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject strdata) {
            Gson gson = new Gson();
            try {
                // A parse failure is caught and only printed here, so the caller sees a null data
                // instead of an exception.
                data = gson.fromJson(strdata.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/call/hangup";
    }
}
