/*
 * Looks up package records for a list of module names through common.service.GetRnInfoByModule.
 * build serializes the data field with Gson and passes it to buildSaasApi. The Response from
 * createResponse maps the reply's rnInfoList onto RnInfoListElement objects, and a
 * JsonParseException is printed and swallowed.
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

public class GetRnInfoByModule extends SaasApiRequest {

    public RequestData data;

    public GetRnInfoByModule() {
        super();
        this.data = new RequestData();
    }

    @Override
    public boolean build() {
        String data = new Gson().toJson(this.data);
        return this.buildSaasApi("common.service.GetRnInfoByModule", data, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetRnInfoByModule.Response();
    }

    public static class RequestData {
        /**
         * Sent as a JSON array of strings. An empty list is still written as "moduleInfos":[],
         * because Gson only skips nulls.
         */
        public List<String> moduleInfos = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), GetRnInfoByModule.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<RnInfoListElement> rnInfoList = new ArrayList<>();
        public static class RnInfoListElement {
            public String       moduleInfo;
            public String       rnFlag;
            public String       packFlag;
            /**
             * These three long fields read 0 when their key is absent. A non-numeric value fails
             * the parse and leaves data unset.
             */
            public long         createTime;
            public long         rnId;
            public String       sign;
            public long         updateTime;
            public String       rnPackageUrl;
        }
    }


}
