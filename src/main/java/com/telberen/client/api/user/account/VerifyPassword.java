/*
 * Sends account and signature as the user.account.VerifyPassword call and parses a reply whose
 * ResponseData holds only the _nouse int. data is serialized when build() runs, so it must be
 * filled before that call. Gson omits null fields, so an unset signature is left out of the body.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class VerifyPassword extends SaasApiRequest {
    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // If parsing throws JsonParseException, the trace is printed and data stays null
                // on a fresh Response.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }
        }
    } // class Response end

    public static class RequestData {
        public String account;
        public String signature;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "user.account.VerifyPassword",
                new Gson().toJson(data),
                "3421"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
