/*
 * Requests three ranking lists in one call through the method sight.ranking.RankingInfo, filtered
 * by dateType and resourceType and limited by size. The reply holds prize, browse and comment
 * rankings, each decoded into its own element class. The three element classes declare the same
 * ten fields, so a change to one list's shape has to be repeated in the others for them to stay
 * alike.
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

public class RankingInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String dateType;
        public String resourceType;
        /**
         * Sent as 0 when unset, while string filters left null are omitted from the body.
         */
        public int size;
        
    }

    @Override
    public boolean build() {
        Gson g = new Gson();

        return buildSaasApi("sight.ranking.RankingInfo", g.toJson(data), "3421");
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
                // A failure is printed and swallowed, leaving data null for the caller to detect.
                data = g.fromJson(jdata.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static class ResponseData {
        /**
         * Each ranking list starts empty, so a reply missing any of the three keys still yields an
         * empty list for that ranking.
         */
        public List<PrizeRankingsElement> prizeRankings = new ArrayList<PrizeRankingsElement>();

        public static class PrizeRankingsElement {
            public String avatarUrl;

            public String businessType;

            public long count;

            /**
             * Each element carries its own dateType and resourceType; the code does not check that
             * they match the values sent in the request.
             */
            public String dateType;

            public String imgUrl;

            public String nickName;

            public long resourceId;

            public String resourceType;

            public String status;

            public String title;

            
        }

        /**
         * Has the same fields and defaults as the prize list and is decoded from the
         * browseRankings key.
         */
        public List<BrowseRankingsElement> browseRankings = new ArrayList<BrowseRankingsElement>();

        public static class BrowseRankingsElement {
            public String avatarUrl;

            public String businessType;

            public long count;

            public String dateType;

            public String imgUrl;

            public String nickName;

            public long resourceId;

            public String resourceType;

            public String status;

            public String title;

            
        }

        /**
         * Decoded from the commentRankings key with the same element fields as the other two
         * lists.
         */
        public List<CommentRankingsElement> commentRankings = new ArrayList<CommentRankingsElement>();

        public static class CommentRankingsElement {
            public String avatarUrl;

            public String businessType;

            public long count;

            public String dateType;

            public String imgUrl;

            public String nickName;

            public long resourceId;

            public String resourceType;

            public String status;

            public String title;

            
        }
    }
}
