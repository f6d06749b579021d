/*
 * Reads the call volume percent of a doorbell device. The request holds only deviceId and the
 * fixed url. After build() serializes it for buildSaasApi, the Response from createResponse() maps
 * the reply's percent into ResponseData.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallVolumeSizeQuery extends SaasApiRequest {
    public CallVolumeSizeQuery.RequestData data = new CallVolumeSizeQuery.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.doorbell.CallVolumeSizeQuery", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new CallVolumeSizeQuery.Response();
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
        /**
         * Defaults to 0 when the reply omits percent. data itself stays null if Gson rejects the
         * reply, so check data before reading this.
         */
        public int percent;
    }

    public static class RequestData {
        public String deviceId;
        public final String url = "/device/call/size/query";
    }
}
