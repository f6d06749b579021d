/*
 * Reports a pop-up operation for a device channel, sending the current status and operation type
 * as text, and parses a reply that maps to one int field. The caller sets data and calls build(),
 * and the Response from createResponse() receives the reply in parseData().
 */
package com.telberen.client.api.vas.charge;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetImouProtectPop extends SaasApiRequest {


    /**
     * All five fields are Strings, so any left null are simply absent from the JSON Gson writes.
     */
    public static class RequestData {
        public String vasCurrentStatus;
        public String operateType;
        public String channelId;
        public String deviceId;
        public String productId;
    }

    public static class ResponseData {
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The boolean from buildSaasApi is passed straight back to the caller.
        return buildSaasApi("vas.charge.SetImouProtectPop", new Gson().toJson(data), "179334");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // A reply that fails to map leaves data null after the stack trace is printed.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
