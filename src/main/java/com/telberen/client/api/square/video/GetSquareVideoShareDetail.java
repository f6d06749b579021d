/*
 * Loads the detail of one shared video together with a page of its comments. The caller sets the
 * video id, access key, comment page number and page size; build() serializes them for
 * buildSaasApi under square.video.GetSquareVideoShareDetail. The Response maps the reply into
 * ResponseData, which holds the video's own fields and counts, and the isPrized, isComment and
 * isCollected flags. It also holds a list of CommentInfosElement entries and a list of
 * ChannelsElement entries, each with device id, share video id, title and cover.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetSquareVideoShareDetail extends SaasApiRequest {

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // A parse failure is printed and swallowed, so data stays null and the caller sees
                // no exception.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public long shareVideoId;
        public String shareUserNickName;
        public long categoryId;
        public int type;
        public String deviceId;
        public int browseCount;
        public int prizeCount;
        public String coverPicUrl;
        public String title;
        public String description;
        public String createTime;
        public String other;
        public int commentCount;
        public boolean isPrized;
        public boolean isComment;
        public boolean isCollected;
        /**
         * Both lists start empty, so a reply missing commentInfos or channels still leaves
         * non-null lists.
         */
        public List<CommentInfosElement> commentInfos = new ArrayList<>();
        public List<ChannelsElement> channels = new ArrayList<>();

        public static class CommentInfosElement {
            public long commentId;
            public String commentCreateTime;
            public String userHeadPic;
            public String commentUserNickname;
            public String content;
        }

        public static class ChannelsElement {
            public String deviceId;
            public long shareVideoId;
            public String title;
            public String coverPicUrl;
        }
    }

    @Override
    public boolean build() {
        return this.buildSaasApi(
                "square.video.GetSquareVideoShareDetail",
                new Gson().toJson(this.data), "3421");
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        public long shareVideoId;
        public String accessKey;
        /**
         * Comment paging fields are ints and go out as 0 when unset.
         */
        public int commentPageSize;
        public int commentPageNo;
    }
}
