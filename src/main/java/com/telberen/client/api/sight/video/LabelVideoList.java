/*
 * Pages through the videos tagged with one label using the sight.video.LabelVideoList operation.
 * build serializes the labelId, start and pageSize fields with Gson and passes them with the
 * operation name to buildSaasApi. The Response from createResponse maps the reply into a
 * ResponseData holding the label name, image, total and an item list. Each item carries its own
 * label list.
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

public class LabelVideoList extends SaasApiRequest {

    public RequestData data;

    public LabelVideoList() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Setting labelId 7, start 0 and pageSize 10 yields {"labelId":7,"start":0,"pageSize":10}.
        // All three are primitives and are sent even when unset.
        return buildSaasApi("sight.video.LabelVideoList", new Gson().toJson(data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson g = new Gson();
            try {
                // Parsing failures of type JsonParseException are printed and swallowed, so data
                // can remain null.
                data = g.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String name;
        public String imgUrl;
        /**
         * total is read alongside the item array. The code does not compare it with item.size().
         */
        public long   total;
        /**
         * Empty, not null, when the reply omits item.
         */
        public List<ItemElement> item = new ArrayList<ItemElement>();
        
        public static class ItemElement {
            /**
             * Each ItemElement is also built through its no-argument constructor, so an item
             * without labelInfoList still has an empty list.
             */
            public List<LabelInfoListElement> labelInfoList = new ArrayList<LabelInfoListElement>();
            public static class LabelInfoListElement {
                public long labelId;
                public String name;
            }

            public String   avatarUrl;
            public long     browseCount;
            public boolean  collectionStatus;
            public long     commentCount;
            public String   contentUrl;
            public String   createTime;
            public boolean  focusStatus;
            public String   imgUrl;
            public String   introduction;
            public String   nickname;
            public long     prizeCount;
            public boolean  prizeStatus;
            public long     resourceId;
            public String   title;
            public String   type;
            public long     userId;
        }
    }

    public static class RequestData {
        public long   labelId;
        public long   start;
        public int pageSize;
    }
    
}
