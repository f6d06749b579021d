/*
 * Requests a list of videos through the sight.video.UnwatchVideoList operation. build writes the
 * limit and resourceId fields as JSON with Gson and passes them with the operation name to
 * buildSaasApi. The Response made by createResponse reads the returned item array into ItemElement
 * entries, each with its own label list.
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

public class UnwatchVideoList extends SaasApiRequest {

    public RequestData data;

    public UnwatchVideoList() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // With limit 10 and resourceId 42, Gson yields {"limit":10,"resourceId":42}.
        return buildSaasApi("sight.video.UnwatchVideoList", new Gson().toJson(data), "3421");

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
                // On a JsonParseException the trace is printed and data stays null on a new
                // Response.
                data = g.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Empty list when the reply lacks an item key.
         */
        public List<ItemElement> item             = new ArrayList<ItemElement>();
        public static class ItemElement {
            /**
             * Each item gets an empty label list when its labelInfoList key is absent.
             */
            public List<LabelInfoListElement> labelInfoList = new ArrayList<LabelInfoListElement>();
            public static class LabelInfoListElement {
                public long labelId;
                public String name;
            }

            public String avatarUrl;
            public long browseCount;
            /**
             * The status flags and the ids are Strings in this class, unlike the boolean and long
             * fields of the similar VideoList.ItemElement. Gson keeps a JSON boolean or number as
             * its text here.
             */
            public String collectionStatus;
            public long commentCount;
            public String contentUrl;
            public String focusStatus;
            public String imgUrl;
            public String introduction;
            public String nickname;
            public long prizeCount;
            public String prizeStatus;
            public String resourceId;
            public String title;
            public String type;
            public String userId;
        }
    }

    public static class RequestData {
        public int limit ;
        public long resourceId;
    }
}
