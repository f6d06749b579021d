/*
 * Builds the user.account.UpdateProject call and parses its reply. Callers fill the public data
 * field, then build() serializes it with Gson into the request body. createResponse() supplies a
 * Response whose parseData maps the returned JSON into ResponseData. Field names in both data
 * classes are used as JSON keys unchanged, so renaming a field changes the wire format.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UpdateProject extends SaasApiRequest {
    public static class ResponseData {
        /**
         * Starts as an empty list and stays empty when the reply has no clientData key, because
         * Gson builds ResponseData through its no-arg constructor, which runs this initializer.
         */
        public List<ClientDataElement> clientData = new ArrayList<ClientDataElement>();
        public String nickName;
        public String avatarUrl;
        public String countryISOCode;

        public static class ClientDataElement {
            public int status;
            public String clientType;
            public List<String> receiveTime = new ArrayList<String>();
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }
        }
    } // class Response end

    public static class RequestData {
        public String account;
        public String type;
        public String srcProject;
        public String dstProject;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "user.account.UpdateProject",
                new Gson().toJson(data),
                "3421"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
