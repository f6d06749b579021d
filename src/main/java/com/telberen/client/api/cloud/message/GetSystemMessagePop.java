/*
 * Requests system messages with a request body that carries only the _nouse int, and decodes the
 * reply into a messages list of id, time, url and title entries. build() serialises data with Gson
 * and passes it with the method name and a fingerprint string to buildSaasApi. parseData in the
 * Response from createResponse() fills ResponseData.
 */
package com.telberen.client.api.cloud.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetSystemMessagePop extends SaasApiRequest {

    public static class RequestData {
        /**
         * _nouse is a primitive int, so Gson always writes it, and the body is {"_nouse":0} unless
         * it is changed.
         */
        public int _nouse;
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String fingerPrint = "3421";
        Gson gson = new Gson();
        return buildSaasApi("cloud.message.GetSystemMessagePop", gson.toJson(data), fingerPrint);
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A reply with no messages key leaves the initialized empty list.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Failures are printed only, so data stays null.
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public static class MessagesElement {
            public long msgId;
            public String time;
            public String url;
            public String title;
        }
        public List<MessagesElement> messages = new ArrayList<>();
    }

    @Override
    public TelberenResponse createResponse() {
        // Each call returns a new Response, so no parsed state is shared.
        return new Response();
    }
}
