/*
 * Requests a list of system messages, anchored at msgId and limited by count, and decodes the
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

public class GetSystemMessageList extends SaasApiRequest {

    public static class RequestData {
        public long msgId;
        /**
         * msgId and count are primitives, so both are always sent, as 0 when unset.
         */
        public int count;
    }
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String fingerPrint = "3421";
        Gson gson = new Gson();
        return buildSaasApi("cloud.message.GetSystemMessageList", gson.toJson(data), fingerPrint);
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A reply without a messages key leaves the empty list.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // The exception is printed, and data stays null on a fresh Response.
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
        /**
         * Entries keep the order of the JSON array.
         */
        public List<MessagesElement> messages = new ArrayList<>();
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
