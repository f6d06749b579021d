/*
 * Loads one video resource through the sight.video.FullVideoGet operation. The caller sets the ids
 * and filters on data, and build serializes them with Gson for buildSaasApi together with the
 * operation name and a fixed numeric string. createResponse yields a Response whose parseData maps
 * the reply into a ResponseData with the video's details, flags and label list.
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

public class FullVideoGet extends SaasApiRequest {

    public RequestData data;

    public FullVideoGet() {
        data = new RequestData();
    }

    /**
     * The three long fields are always serialized, even at 0. source, sibling and rankingType
     * appear only when non-null. For example, resourceId 9 alone gives
     * {"resourceId":9,"userId":0,"labelId":0}.
     */
    public static class RequestData {
        public long resourceId;
        public long userId;
        public String source;
        public String sibling;
        public String rankingType;
        public long labelId;
    }

    @Override
    public boolean build() {
        return buildSaasApi("sight.video.FullVideoGet", new Gson().toJson(data), "12652");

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
                // When parsing fails with JsonParseException the trace is printed and data is not
                // set.
                data = g.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Falls back to this empty list when the reply has no labelInfoList key.
         */
        public List<LabelInfoListElement> labelInfoList = new ArrayList<LabelInfoListElement>();
        public static class LabelInfoListElement {
            /**
             * Gson matches labels by the key labelId here, while ResourceGet's label entries use
             * id. Each class reads only the key spelled like its own field.
             */
            public long labelId;
            public String name;
        }
        public String avatarUrl;
        public long browseCount;
        /**
         * Here the status flags are booleans, so a missing key reads as false.
         */
        public boolean collectionStatus;
        public long commentCount;
        public String contentUrl;
        public String createTime;
        public boolean focusStatus;
        public String imgUrl;
        public String introduction;
        public String nickname;
        public long prizeCount;
        public boolean prizeStatus;
        public long resourceId;
        public String status;
        public String title;
        public String type;
        public long userId;
    }

}
