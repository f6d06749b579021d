/*
 * Wraps the share.device.ConfirmQRCodeShare call, which sends confirm, sharedId and functions and
 * reads back a userId. build serializes data at call time for buildSaasApi, and the Response from
 * createResponse parses the reply.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ConfirmQRCodeShare extends SaasApiRequest {

    public ConfirmQRCodeShare() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // confirm is primitive and always sent, as false unless set, while a null sharedId or
        // functions is left out.
        return buildSaasApi("share.device.ConfirmQRCodeShare", new Gson().toJson(data), "74750");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response
            extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // On a parse error only the trace is printed and data stays null.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String userId;
    }

    public static class RequestData {
        public boolean confirm;
        public String sharedId;
        public String functions;
    }
}
