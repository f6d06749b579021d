/*
 * Fetches a flat list of ranking resource summaries through the method
 * sight.ranking.RankingResourceInfoGet, sending a body whose only field is _nouse. Gson decodes
 * each element into an image, avatar, id and title.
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

public class RankingResourceInfoGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Never assigned, so it is always serialized as 0.
         */
        public int _nouse;
        
    }

    @Override
    public boolean build() {
        Gson g = new Gson();

        return buildSaasApi("sight.ranking.RankingResourceInfoGet", g.toJson(data), "16794");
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
                // A malformed reply is only reported through printStackTrace, and data stays null.
                data = g.fromJson(jdata.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static class ResponseData {
        /**
         * Empty by default, so a reply without a rankingResourceList key gives an empty list
         * rather than null.
         */
        public List<RankingResourceListElement> rankingResourceList = new ArrayList<RankingResourceListElement>();

        public static class RankingResourceListElement {
            public String avatarUrl;

            public String imgUrl;

            /**
             * A long primitive: a missing id decodes as 0, which cannot be told apart from an id
             * of 0.
             */
            public long resourceId;

            public String title;

            
        }
    }
}
