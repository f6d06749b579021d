/*
 * Retrieves the list of pages from common.service.GetH5Pages, each with a type, url and update
 * time. The request carries no real fields. build turns the data field into JSON with Gson and
 * hands it to buildSaasApi, and the Response made by createResponse maps the reply onto
 * ResponseData.
 */
package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetH5Pages extends SaasApiRequest {

    public RequestData data;

    public GetH5Pages() {
        super();
        this.data = new RequestData();
    }

    @Override
    public boolean build() {
        String data = new Gson().toJson(this.data);
        return this.buildSaasApi("common.service.GetH5Pages", data, "106017");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetH5Pages.Response();
    }

    public static class RequestData {
        /**
         * Never set by the shown code; the body Gson sends is {"_nouse":0}.
         */
        public int       _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), GetH5Pages.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Holds an empty list when the reply has no pages key, because Gson keeps the initializer
         * value.
         */
        public List<PagesElement> pages = new ArrayList<>();
        public static class PagesElement {
            public String        type;
            public String        url;
            /**
             * Kept as text with no date parsing, and a numeric value becomes its string form.
             */
            public String        updateTime;
        }
    }


}
