/*
 * Requests shared videos page by page, sending a title key, category id, page count, page number
 * and access key. build() serializes those fields for buildSaasApi under
 * square.video.GetSquareVideoShareInfos. The Response maps the reply into a list of
 * ShareVideoInfosElement entries and the shareVideoTotalCount value.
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

public class GetSquareVideoShareInfos extends SaasApiRequest {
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
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Gson keeps this empty list when the reply has no shareVideoInfos key, and
         * shareVideoTotalCount stays 0 in the same case.
         */
        public List<ShareVideoInfosElement> shareVideoInfos = new ArrayList<>();
        public int shareVideoTotalCount;

        public static class ShareVideoInfosElement {
            public long shareVideoId;
            public long categoryId;
            public int type;
            public String deviceId;
            public int browseCount;
            public int prizeCount;
            public String coverPicUrl;
            public String title;
            public String description;
            public int commentCount;
            public boolean isCollected;
        }
    }

    @Override
    public boolean build() {
        return this.buildSaasApi(
                "square.video.GetSquareVideoShareInfos",
                new Gson().toJson(this.data), "3421");
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Under Gson's defaults titleKey is dropped from the JSON when null, while categoryId,
         * pageCount and pageNo are always sent, as 0 when unset.
         */
        public String titleKey;
        public long categoryId;
        public int pageCount;
        public int pageNo;
        public String accessKey;
    }
}
