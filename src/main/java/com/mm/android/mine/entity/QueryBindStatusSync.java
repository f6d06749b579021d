/*
 * Request for the status query named in build. build sends an empty request object, which Gson
 * serializes as {}, to buildSaasApi. createResponse returns the response type whose parseData
 * fills ResponseData with two link flags.
 */
package com.mm.android.mine.entity;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.io.Serializable;

import org.json.JSONObject;

/***
 * 三方平台绑定状态查询
 */
public class QueryBindStatusSync extends SaasApiRequest {

    public RequestData request;

    public QueryBindStatusSync() {
        this.request = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("thirdSmartPlat.bind.QueryBindStatus", new Gson().toJson(request), "1");
    }

    @Override
    public TelberenResponse createResponse() {
        return new BindStatusResponse();
    }

    public static class RequestData implements Serializable {
    }

    public static class BindStatusResponse extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            // A flag missing from the reply stays false, so false means either not linked or not
            // reported.
            data = new Gson().fromJson(json.toString(), ResponseData.class);
        }
    }

    public static class ResponseData implements Serializable {
        public boolean alexaLinkStatus;
        public boolean googleLinkStatus;

        public ResponseData() {
        }
    }
}
