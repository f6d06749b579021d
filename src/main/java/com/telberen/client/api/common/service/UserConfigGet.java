/*
 * Requests user config values for a list of types from common.service.UserConfigGet and reads back
 * type and value pairs. build passes the Gson JSON of the data field to buildSaasApi.
 * createResponse's Response decodes the reply and swallows a JsonParseException after printing it.
 */
package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserConfigGet extends SaasApiRequest {

    public RequestData data;

    public UserConfigGet() {
        super();
        this.data = new RequestData();
    }

    @Override
    public boolean build() {
        String data = new Gson().toJson(this.data);
        return this.buildSaasApi("common.service.UserConfigGet", data, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new UserConfigGet.Response();
    }

    public static class RequestData {
        /**
         * Serialized as a string array. An empty list still goes out as "type":[].
         */
        public List<String> type = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), UserConfigGet.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Stays an empty list when the reply has no configs key; each entry's value is kept as
         * text.
         */
        public List<ConfigsElement> configs = new ArrayList<>();
        public static class ConfigsElement {
            public String        value;
            public String        type;
        }
    }


}
