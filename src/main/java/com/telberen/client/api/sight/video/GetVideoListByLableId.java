/*
 * Fetches the videos for one label through the sight.video.GetVideoListByLableId operation. build
 * converts RequestData with Gson and passes it with the operation name to buildSaasApi. The
 * Response from createResponse fills a ResponseData holding the label's name and image plus an
 * item list of video entries.
 */
package com.telberen.client.api.sight.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetVideoListByLableId extends SaasApiRequest {

    public RequestData data;

    public GetVideoListByLableId() {
        data = new RequestData();
    }

    public static class RequestData {
        public long videoId;
        /**
         * labelId is a String, so Gson leaves it out while null. videoId and limit are primitives
         * and are always written, for example {"videoId":0,"limit":0}.
         */
        public String labelId;
        public int limit;
    }

    @Override
    public boolean build() {
        return buildSaasApi("sight.video.GetVideoListByLableId", new Gson().toJson(data), "3421");

    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData        data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson g = new Gson();
            try {
                // On a JsonParseException the error is printed and data remains unassigned.
                data = g.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        
        public String imgUrl;
        public String name;
        /**
         * Left as an empty list if the reply has no item key.
         */
        public List<ItemElement> item = new ArrayList<ItemElement>();
        
        public static class ItemElement {
            public String avatarUrl;
            public long browseCount;
            public String collectionStatus;
            public long commentCount;
            public String focusStatus;
            public String imgUrl;
            public String introduction;
            public long prizeCount;
            public String prizeStatus;
            public String resourceId;
            public String title;
            public String userId;
            public String userNickName;
            /**
             * Ids here arrive as strings. Gson stores a JSON number in a String field as its
             * digits.
             */
            public String videoId;
            public String videoUrl;
        }
    }

}
