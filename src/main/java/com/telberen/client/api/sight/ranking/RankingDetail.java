/*
 * Fetches one ranking list, selected by type, through the method sight.ranking.RankingDetail. It
 * decodes the list into entries that each carry a resource id, title, image, nickname, avatar,
 * status and count.
 */
package com.telberen.client.api.sight.ranking;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RankingDetail extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * The only input; Gson leaves a null type out of the JSON entirely.
         */
        public String type;
        
    }

    @Override
    public boolean build() {
        Gson g = new Gson();

        return buildSaasApi("sight.ranking.RankingDetail", g.toJson(data), "3421");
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
                // A JsonParseException is printed and swallowed, so data can be null after this
                // returns.
                data = g.fromJson(jdata.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static class ResponseData {
        /**
         * Elements keep the order they arrive in; nothing here sorts them by count.
         */
        public List<RankingsElement> rankings = new ArrayList<RankingsElement>();

        public static class RankingsElement {
            public String avatarUrl;

            /**
             * A long, so a missing count decodes as 0.
             */
            public long count;

            public String imgUrl;

            public String nickName;

            public long resourceId;

            public String status;

            public String title;

            
        }
    }
}
