/*
 * Sends an action on a resource or a comment under the method sight.prize.UpdatePrizeCount and
 * reads back a prizeCount. The request body is the Gson JSON of data, and parseData replaces data
 * with a new decoded object on each call.
 */
package com.telberen.client.api.sight.prize;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdatePrizeCount extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * A null action is left out of the JSON; commentId and resourceId are always sent, as 0
         * when unset.
         */
        public String action;
        public long commentId;
        public long resourceId;
        
    }

    @Override
    public boolean build() {
        Gson g = new Gson();

        return buildSaasApi("sight.prize.UpdatePrizeCount", g.toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jdata) {
            Gson g = new Gson();
            try {
                // If parsing throws, the exception is only printed and data stays null.
                data = g.fromJson(jdata.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static class ResponseData {
        /**
         * Defaults to 0 when the reply has no prizeCount key, which looks the same as a real count
         * of 0.
         */
        public long prizeCount;

    }
}
