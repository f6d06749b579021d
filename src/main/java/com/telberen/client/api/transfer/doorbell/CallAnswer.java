/*
 * Sends the answer-call command to a doorbell device through "transfer.doorbell.CallAnswer". The
 * body holds only deviceId and the fixed url. build() serializes it with Gson for buildSaasApi,
 * and createResponse() gives the Response that maps the reply.
 */
package com.telberen.client.api.transfer.doorbell;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CallAnswer extends SaasApiRequest {
    public CallAnswer.RequestData data = new CallAnswer.RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("transfer.doorbell.CallAnswer", gson.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new CallAnswer.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject strdata) {
            Gson gson = new Gson();
            try {
                // A reply without the single int field still parses, with the value 0. Only a
                // shape Gson rejects leaves data null.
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
        public final String url = "/device/call/answer";
    }
}
