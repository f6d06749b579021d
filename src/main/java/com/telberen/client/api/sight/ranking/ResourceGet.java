/*
 * Fetches the detail of one resource through the method sight.ranking.ResourceGet, selected by
 * resourceId, type and sibling. It decodes counts, status flags and display fields into a flat
 * ResponseData.
 */
package com.telberen.client.api.sight.ranking;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ResourceGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public long resourceId;
        public String type;
        /**
         * Gson omits type and sibling from the JSON when they are null, while resourceId is always
         * sent.
         */
        public String sibling;
        
    }

    @Override
    public boolean build() {
        Gson g = new Gson();

        return buildSaasApi("sight.ranking.ResourceGet", g.toJson(data), "3421");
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
                // On a parse failure the exception is printed and data remains null.
                data = g.fromJson(jdata.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
    public static class ResponseData {
        public String avatarUrl;

        /**
         * The counts are long primitives and read as 0 when their keys are absent.
         */
        public long browseCount;

        /**
         * The boolean flags default to false, so a missing collectionStatus, focusStatus or
         * prizeStatus reads the same as an explicit false.
         */
        public boolean collectionStatus;

        public long commentCount;

        public String contentUrl;

        public boolean focusStatus;

        public String imgUrl;

        public String nickName;

        public long prizeCount;

        public boolean prizeStatus;

        public long resourceId;

        public String title;

        
    }
}
