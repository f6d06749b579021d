/*
 * Request for the unbind call named in build. build sends an empty request object as JSON through
 * buildSaasApi, and the response that createResponse creates maps the reply's msg field into
 * ResponseData.
 */
package com.mm.android.mine.entity;

import com.google.gson.Gson;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.io.Serializable;

import org.json.JSONObject;

/***
 * 三方平台解绑亚马逊
 */
public class UnbindAlexaSkillSync extends SaasApiRequest {

    public RequestData request;

    public UnbindAlexaSkillSync() {
        this.request = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("alexa.bind.UnbindAlexaSkill", new Gson().toJson(request), "1");
    }

    @Override
    public TelberenResponse createResponse() {
        return new UnbindAlexaSkillResponse();
    }

    public static class RequestData implements Serializable {
    }

    public static class UnbindAlexaSkillResponse extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            // Only msg is read; any other keys in the reply are ignored, and msg stays null if
            // absent.
            data = new Gson().fromJson(json.toString(), ResponseData.class);
        }
    }

    public static class ResponseData implements Serializable {
        public String msg;
    }
}
