/*
 * Requests a list of videos through the sight.video.VideoList operation. build converts limit and
 * resourceId to JSON with Gson and passes them with the operation name to buildSaasApi. The
 * Response from createResponse maps the returned item array into ItemElement entries with typed
 * flags, long ids and their own label lists.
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

public class VideoList extends SaasApiRequest {

    public RequestData data;

    public VideoList() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // With limit 5 and resourceId 8, Gson writes {"limit":5,"resourceId":8}. Unset values go
        // out as 0.
        return buildSaasApi("sight.video.VideoList", new Gson().toJson(data), "3421");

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
                // On a JsonParseException the stack trace is printed and data is not assigned.
                data = g.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Empty list when the reply has no item key.
         */
        public List<ItemElement> item             = new ArrayList<ItemElement>();
        public static class ItemElement {
            /**
             * Each item starts with an empty label list that Gson replaces only when labelInfoList
             * is present.
             */
            public List<LabelInfoListElement> labelInfoList = new ArrayList<LabelInfoListElement>();
            public static class LabelInfoListElement {
                public long labelId;
                public String name;

            }

            public String   avatarUrl;
            public long     browseCount;
            /**
             * These flags are booleans, so a missing key and an explicit false cannot be told
             * apart.
             */
            public boolean collectionStatus;
            public long commentCount;
            public String contentUrl;
            public String createTime;
            public boolean focusStatus;
            /**
             * Among the item types in this package only this one reads a gifUrl key.
             */
            public String gifUrl;
            public String imgUrl;
            public String introduction;
            public String nickname;
            public long   prizeCount;
            public boolean  prizeStatus;
            public long   resourceId;
            public String title;
            public String type;
            public long     userId;
        }
    }

    public static class RequestData {
        public int  limit ;
        public long resourceId;
    }

}
