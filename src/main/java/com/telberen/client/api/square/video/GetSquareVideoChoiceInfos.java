/*
 * Fetches video entries grouped by category, sending an access key and a count. build() serializes
 * data for buildSaasApi under square.video.GetSquareVideoChoiceInfos. The Response maps the reply
 * into two levels: shareVideoInfos holds one ShareVideoInfosElement per category. Each of those
 * holds its own videoInfos list of VideoInfosElement entries with id, counts, collected flag,
 * type, device id, cover, title and description.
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

public class GetSquareVideoChoiceInfos extends SaasApiRequest {
    @Override
    public TelberenResponse createResponse() {
        return new GetSquareVideoChoiceInfos.Response();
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
         * Each list level starts empty, so a missing key at either level yields an empty list, not
         * null.
         */
        public List<ShareVideoInfosElement> shareVideoInfos = new ArrayList<>();

        public static class ShareVideoInfosElement {
            public int categoryId;
            public String categoryName;
            public List<VideoInfosElement> videoInfos = new ArrayList<>();

            public static class VideoInfosElement {
                public long shareVideoId;
                public int browseCount;
                public int prizeCount;
                public int commentCount;
                public boolean isCollected;
                public int type;
                public String deviceId;
                public String coverPicUrl;
                public String title;
                public String description;
            }
        }
    }

    @Override
    public boolean build() {
        return this.buildSaasApi(
                "square.video.GetSquareVideoChoiceInfos",
                new Gson().toJson(this.data), "3421");
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        public String accessKey;
        /**
         * An int, sent as 0 if never set.
         */
        public int count;
    }
}
