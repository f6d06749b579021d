/*
 * Sends the refuse-call command to a doorbell device as "transfer.doorbell.CallRefuse". The
 * serialized RequestData holds only deviceId and the fixed url. The Response from createResponse()
 * maps the reply into a ResponseData with one int field.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallRefuse extends SaasApiRequest {
    public CallRefuse.RequestData data = new CallRefuse.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.doorbell.CallRefuse", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new CallRefuse.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject strdata) {
            Gson gson = new Gson();
            try {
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
        /**
         * When deviceId is null, default Gson omits it, and the JSON body then holds only url.
         */
        public String deviceId;
        public final String url = "/device/call/refuse";
    }
}
