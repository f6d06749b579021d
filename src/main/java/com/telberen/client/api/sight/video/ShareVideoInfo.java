/*
 * Fetches the data needed to present one shared video through the sight.video.ShareVideoInfo
 * operation. build serializes the single resourceId with Gson and passes it with the operation
 * name to buildSaasApi. The Response from createResponse maps the reply into a ResponseData with
 * the video's own fields, a hot video list and a comment list whose entries nest their replies.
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

public class ShareVideoInfo extends SaasApiRequest {

    public RequestData data;

    public ShareVideoInfo() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Produces {"resourceId":N}. An unset id goes out as 0 because the field is a primitive
        // long.
        return buildSaasApi("sight.video.ShareVideoInfo", new Gson().toJson(data), "3421");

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
                // A JsonParseException is printed and leaves data unassigned.
                data = g.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Empty list when the reply has no hotVideoList key.
         */
        public List<HotVideoListElement> hotVideoList = new ArrayList<HotVideoListElement>();
        public static class HotVideoListElement {
            public String imgUrl;
            public long resourceId;
            public String title;
        }
        /**
         * Empty list when commentList is absent. Gson fills each element recursively, including
         * its reply list.
         */
        public List<CommentListElement> commentList = new ArrayList<CommentListElement>();
        public static class CommentListElement {
            /**
             * Each comment starts with its own empty reply list, so a comment without a reply key
             * is never null here.
             */
            public List<ReplyElement> reply = new ArrayList<ReplyElement>();
            public static class ReplyElement {
                public String avatarUrl;
                public long commentId;
                public String content;
                public String nickname;
            }

            public String   avatarUrl;
            public String   content;
            /**
             * isPinned reads as false whenever the key is missing.
             */
            public boolean  isPinned;
            public String   nickname;
        }
        public String avatarUrl;
        public long commentCount;
        public String contentUrl;
        public String nickname;
        public long prizeCount;
        public long resourceId;
        public String imgUrl;
        public String title;
    }

    public static class RequestData {
        public long resourceId;
    }

}
