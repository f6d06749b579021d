/*
 * Gets the list of video categories, each with id, name and cover picture. The request has no real
 * input, only the placeholder RequestData that build() serializes for buildSaasApi under
 * square.video.GetSquareVideoCategory. Response.parseData maps the reply's categoryInfos array
 * into CategoryInfosElement objects.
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

public class GetSquareVideoCategory extends SaasApiRequest {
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
         * Kept empty rather than null when the reply omits categoryInfos, because Gson builds the
         * object through its no-argument constructor, which runs this initializer.
         */
        public List<CategoryInfosElement> categoryInfos = new ArrayList<>();

        public static class CategoryInfosElement {
            public long categoryId;
            public String categoryName;
            public String coverPicUrl;
        }
    }

    @Override
    public boolean build() {
        return this.buildSaasApi(
                "square.video.GetSquareVideoCategory",
                new Gson().toJson(this.data), "3421");
    }

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * The body is {"_nouse":0} unless a caller sets this field.
         */
        public int _nouse;
    }
}
