/*
 * Submits a QR code string through share.bluetooth.SetQRCodeShare, and the reply body is mapped
 * onto a ResponseData with one int field.
 */
package com.telberen.client.api.share.bluetooth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetQRCodeShare extends SaasApiRequest {

    public static class RequestData {
        public String code;
    }
    public RequestData data;

    public SetQRCodeShare() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // This passes the same trailing argument, "3421", that GenerateQRCode uses. Only the code
        // field from data goes into the JSON.
        return buildSaasApi("share.bluetooth.SetQRCodeShare", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * A reply with no matching key leaves this field 0, so a parsed ResponseData carries no
         * reply values.
         */
        public int _nouse;
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Only JsonParseException is caught here, and any other exception thrown by this
                // call reaches the caller.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
