/*
 * Fetches one page of comments for a shared video. The caller sets the video id, access key, page
 * number and page size in data, then build() serializes them for buildSaasApi under
 * square.video.GetSquareComments. The Response maps the reply into a comment count and a list of
 * CommentInfosElement entries with id, creation time, head picture, nickname and text.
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

public class GetSquareComments extends SaasApiRequest {
    @Override
    public TelberenResponse createResponse() {
        return new GetSquareComments.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int commentCount;
        /**
         * Stays an empty list when the reply has no commentInfos key.
         */
        public List<CommentInfosElement> commentInfos = new ArrayList<>();

        public static class CommentInfosElement {
            public long commentId;
            public String commentCreateTime;
            public String userHeadPic;
            public String commentUserNickname;
            public String content;
        }
    }

    @Override
    public boolean build() {
        return this.buildSaasApi(
                "square.video.GetSquareComments",
                new Gson().toJson(this.data), "3421");
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        public long shareVideoId;
        /**
         * Page size and page number are ints, so any left unset are sent as 0, not omitted.
         */
        public int commentPageSize;
        public String accessKey;
        public int commentPageNo;
    }
}
