/*
 * Fetches the award rank list through game.rotateTable.GetAwardRankList, where each entry carries
 * a phone string, a totalPrice string and an int rankNum. build serializes data for buildSaasApi
 * with "3421", and the Response from createResponse turns the reply into ResponseData.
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

public class GetAwardRankList extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("game.rotateTable.GetAwardRankList", new Gson().toJson(this.data), "3421");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        /**
         * The request carries only _nouse, so the body sent is {"_nouse":0} unless that field is
         * assigned.
         */
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Gson skips reply keys that have no matching field. A JsonParseException is
                // printed and leaves data null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData{
        public List<AwardRankListElement> awardRankList = new ArrayList();

        public static class AwardRankListElement{
            public String phone;
            public String totalPrice;
            public int rankNum;
        }
    }
}
