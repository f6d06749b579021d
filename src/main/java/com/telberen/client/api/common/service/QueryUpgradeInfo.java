/*
 * Reads upgrade details from common.service.QueryUpgradeInfo: versions, publish time, download
 * URL, update text and a force flag. build sends the field-less request as Gson JSON through
 * buildSaasApi, and createResponse's Response decodes the reply and prints any JsonParseException.
 */
package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QueryUpgradeInfo extends SaasApiRequest {

    public RequestData data;

    public QueryUpgradeInfo() {
        super();
        this.data = new RequestData();
    }

    @Override
    public boolean build() {
        String data = new Gson().toJson(this.data);
        return this.buildSaasApi("common.service.QueryUpgradeInfo", data, "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new QueryUpgradeInfo.Response();
    }

    public static class RequestData {
        /**
         * The body sent is always {"_nouse":0}, since nothing shown changes it.
         */
        public int       _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), QueryUpgradeInfo.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String        lastVersion;
        public String        baseVersion;
        public String        redirectToStore;
        public String        apkUrl;
        public String        baseOSVersion;
        public String        publishTime;
        public String        updateInfo;
        /**
         * False when the key is missing. Gson also reads a quoted "true" as true and any other
         * string as false, but a number here fails the parse.
         */
        public boolean       forceUpgrade;
    }


}
