/*
 * Requests resource list data through the sight.resource.ResourceList operation. The caller sets
 * RequestData fields on data, and build converts them to JSON with Gson for buildSaasApi along
 * with the operation name. createResponse returns a Response that parses the result into a single
 * ResponseData. That ResponseData holds one resource's fields and its label list, not an array of
 * resources.
 */
package com.telberen.client.api.sight.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ResourceList extends SaasApiRequest {

    public RequestData data;

    public ResourceList() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Setting only resourceId to 5 yields {"resourceId":5}. sibling and source are dropped
        // while they remain null.
        return buildSaasApi("sight.resource.ResourceList", new Gson().toJson(data), "3421");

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
                // Any JsonParseException is printed and swallowed here, so callers must check data
                // for null after parsing.
                data = g.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Empty rather than null when the key is absent, since Gson invokes the no-argument
         * constructor that runs this initializer.
         */
        public List<LabelInfoListElement> labelInfoList = new ArrayList<LabelInfoListElement>();
        public String                     avatarUrl;
        public long                       browseCount;
        public String                     collectionStatus;
        public long                       commentCount;
        public String                     contentUrl;
        public String                     focusStatus;
        public String                     imgUrl;
        public String                     introduction;
        public long                       prizeCount;
        public String                     prizeStatus;
        /**
         * The reply's resourceId is read as a String here, although the request sends it as a long
         * number. Gson accepts a JSON number into a String field.
         */
        public String                     resourceId;
        public String                     status;
        public String                     title;
        public String                     userId;
        public String                     userNickName;
        
        public static class LabelInfoListElement {
            public long   id;
            public String name;
        }
    }

    public static class RequestData {
        public long   resourceId;
        public String sibling;
        public String source;
    }
}
