/*
 * Requests award display entries from game.rotateTable.GetAwardDisplayList. The start and count
 * fields form the request body at build time, and the reply supplies todayAwardNum as a string
 * plus a list of id and copywriting pairs.
 */
package com.telberen.client.api.game.rotateTable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetAwardDisplayList extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("game.rotateTable.GetAwardDisplayList", new Gson().toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        /**
         * Both fields are primitives and are always sent, so unset they give
         * {"start":0,"count":0}.
         */
        public long start;
        public int count;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // A reply without awardDisplayList keeps the empty list from the initializer. A
                // parse error prints its stack trace and leaves data null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData{
        public String todayAwardNum;
        public List<AwardDisplayListElement> awardDisplayList = new ArrayList();

        public static class AwardDisplayListElement{
            public long id;
            public String copywriting;
        }
    }
}
