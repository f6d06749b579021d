/*
 * Wraps the share.device.SetQRCodeShare call, which sends one code. build serializes data at call
 * time for buildSaasApi, and createResponse supplies the Response that parses the reply into a
 * ResponseData holding only _nouse.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetQRCodeShare extends SaasApiRequest {

    public SetQRCodeShare() {
    }

    public RequestData data = new RequestData();

    public boolean build() {
        // With code left null Gson writes {}, so no code key is sent.
        return buildSaasApi("share.device.SetQRCodeShare", new Gson().toJson(data), "3421");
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
                // Parse errors are only printed, and data then stays null.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class RequestData {
        public String code;
    }
}
