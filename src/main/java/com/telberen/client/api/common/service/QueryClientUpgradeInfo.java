/*
 * Reads client upgrade details from common.service.QueryClientUpgradeInfo, including the latest
 * version, per-platform download URLs and update text. The request has no real content. build
 * serializes it with Gson for buildSaasApi, and the Response from createResponse decodes the
 * reply.
 */
package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QueryClientUpgradeInfo extends SaasApiRequest {

    public RequestData data;

    public QueryClientUpgradeInfo() {
        super();
        this.data = new RequestData();
    }

    @Override
    public boolean build() {
        String data = new Gson().toJson(this.data);
        return this.buildSaasApi("common.service.QueryClientUpgradeInfo", data, "168048");
    }

    @Override
    public TelberenResponse createResponse() {
        return new QueryClientUpgradeInfo.Response();
    }

    public static class RequestData {
        /**
         * Gson writes it anyway, so the body is {"_nouse":0}.
         */
        public int       _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), QueryClientUpgradeInfo.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Every field is a String, so version comparison or status checks fall to the caller, and
         * a key missing from the reply stays null.
         */
        public String        lastVersion;
        public String        iosUrl;
        public String        androidUrl;
        public String        upgradeStatus;
        public String        updateInfo;
        public String        appMarket;
        public String        apkUrl;
        public String        iosAppStoreVersion;
    }


}
