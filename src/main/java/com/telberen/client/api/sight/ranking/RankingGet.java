/*
 * Fetches ranking groups through the method sight.ranking.RankingGet with a body that has no
 * meaningful input. The reply nests three levels: each ranking has a type and a list of items, and
 * each item has a businessType and a list of resource summaries. parseData replaces data with a
 * new decoded object on each call.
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

public class RankingGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Sent only so the body is {"_nouse":0}; nothing here ever assigns it.
         */
        public int _nouse;
        
    }

    @Override
    public boolean build() {
        Gson g = new Gson();

        return buildSaasApi("sight.ranking.RankingGet", g.toJson(data), "58700");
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
                // A parse error leaves data null after the stack trace is printed.
                data = g.fromJson(jdata.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static class ResponseData {
        public List<RankingsElement> rankings = new ArrayList<RankingsElement>();

        public static class RankingsElement {
            /**
             * Every nested list starts empty, so a key missing at any level gives an empty list
             * rather than null while walking rankings, item and resourceInfo.
             */
            public List<ItemElement> item = new ArrayList<ItemElement>();

            public static class ItemElement {
                public String businessType;

                public List<ResourceInfoElement> resourceInfo = new ArrayList<ResourceInfoElement>();

                public static class ResourceInfoElement {
                    public String imgUrl;

                    public long resourceId;

                    public String title;

                    
                }
            }

            /**
             * Read from the same JSON object as item; the field's position after the nested class
             * does not affect Gson's name matching.
             */
            public String type;

            
        }
    }
}
