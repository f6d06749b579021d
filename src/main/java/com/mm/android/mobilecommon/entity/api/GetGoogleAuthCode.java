/*
 * Asks the google.oauth.authCode method for an authorization code. The client id and redirect URL
 * in data are serialized with Gson and passed to buildSaasApi, and the reply's JSON object is
 * mapped onto ResponseData.
 */
package com.mm.android.mobilecommon.entity.api;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 获取Googleauth授权码
 */
public class GetGoogleAuthCode extends SaasApiRequest {

    public RequestData data = new RequestData();

    public GetGoogleAuthCode() {}

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildSaasApi("google.oauth.authCode", gson.toJson(data), "1");
    }

    public static class RequestData implements Serializable {
        public String clientId;
        public String redirectUrl;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            // No catch surrounds this call, so a JsonParseException from malformed JSON propagates
            // out of parseData and data keeps its previous value.
            data = gson.fromJson(jsonData.toString(), ResponseData.class);
        }
    }

    public static class ResponseData implements Serializable {
        public String code;
        public String redirectUrl;
    }
}
