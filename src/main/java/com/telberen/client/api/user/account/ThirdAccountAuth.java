/*
 * Sends a third-party auth code or identity token, with a nickname and type, under
 * user.account.ThirdAccountAuth, and parses a reply that includes sessionId, token, role and
 * contact fields. The caller fills data, build serializes it, and the Response from createResponse
 * maps the reply.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ThirdAccountAuth extends SaasApiRequest {
    public static class RequestData {
        /**
         * Any of these four left null is omitted from the body, so setting only authCode and type
         * sends just those two keys.
         */
        public String authCode;  //码值
        public String identityToken; //身份认证令牌
        public String nickName; //昵称
        public String type; //authcode 的类型
    }
    public RequestData data;

    public static class ResponseData {
        public String accountInfo;
        public boolean creditTerminal;
        public String email;
        public String entryUrlV2;
        /**
         * Declared as a String, unlike Login's boolean hasPwd, so callers handle it as text.
         */
        public String hasPassword;
        public String phone;
        public int role;
        public String sessionId;
        public String token;
        public String username;
    }
    public ThirdAccountAuth (){
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.ThirdAccountAuth",new Gson().toJson(data), "168497");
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
                // Unknown keys are ignored; a JsonParseException is printed and leaves data null.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    
}
