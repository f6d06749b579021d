/*
 * Request for the bind call named in build. The public request holds redirectUrl and authCode,
 * which build serializes with Gson and passes to buildSaasApi. createResponse supplies the
 * response object whose parseData maps the returned JSON onto ResponseData.
 */
package com.mm.android.mine.entity;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.io.Serializable;

import org.json.JSONObject;

/***
 * 三方平台绑定亚马逊
 */
public class BindAlexaSkillSync extends SaasApiRequest {

    /**
     * Fill redirectUrl and authCode before build runs, since build serializes this object at that
     * moment.
     */
    public RequestData request;

    public BindAlexaSkillSync() {
        this.request = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("alexa.bind.BindAlexaSkill", new Gson().toJson(request), "1");
    }

    @Override
    public TelberenResponse createResponse() {
        return new BindAlexaSkillResponse();
    }

    public static class RequestData implements Serializable {
        public String redirectUrl;
        public String authCode;

    }

    public static class BindAlexaSkillResponse extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            // JSON keys not declared in ResponseData are ignored, and missing ones leave their
            // fields null.
            data = new Gson().fromJson(json.toString(), ResponseData.class);
        }
    }

    public static class ResponseData implements Serializable {
        public String status;
        public AccountLink accountLink;


        /**
         * Declares no fields, so any account-link contents in the reply are dropped.
         */
        public static class AccountLink {
            public AccountLink() {
            }
        }

    }
}
