/*
 * Asks the server for an account's two-step verification state. The caller fills data.account,
 * build serializes data with Gson under the method name user.account.GetTwoStepVerifyState, and
 * the Response from createResponse maps the reply's account, areaCode and state.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetTwoStepVerifyState extends SaasApiRequest {

    public static class RequestData {
        public String account;  //账号
    }
    public RequestData data;

    public static class ResponseData {
        public String account;  //账号
        public String areaCode; //国家码
        public String state; //开关状态
    }

    public GetTwoStepVerifyState() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // The JSON is made from data at the moment build runs, so later edits are not sent; a null
        // account is left out by Gson, giving {}.
        return buildSaasApi("user.account.GetTwoStepVerifyState", new Gson().toJson(data), "57205");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject job) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the error is only printed and data stays null, so
                // readers of data must check it.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
}
