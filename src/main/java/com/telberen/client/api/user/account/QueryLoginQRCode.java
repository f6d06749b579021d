/*
 * Looks up a login QR code by its loginCode under user.account.QueryLoginQRCode and parses the
 * reply, which can hold session and token fields next to profile fields. The caller fills the
 * request, build serializes it once, and the Response from createResponse maps the reply.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QueryLoginQRCode extends SaasApiRequest {
    public static class RequestData{
        public String loginCode;  //登录码
    }
    public RequestData data;

    public static class ResponseData{
        public String avatarUrl;    //头像链接
        public boolean bindEmail;   //绑定邮箱
        public boolean bindPhone;   //绑定手机
        public String entryUrlV2;   //入口v2
        public String nickname; //昵称
        public String sessionId;    //会话id
        /**
         * Kept as the raw string from the server; nothing here turns it into a fixed set of
         * values, so callers compare the text themselves.
         */
        public String status;   //状态
        public String token;    //令牌
        public long userId; //用户id
        public String username; //用户名
    }

    public QueryLoginQRCode(){
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("user.account.QueryLoginQRCode", new Gson().toJson(data), "137573");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject job) {
            Gson gson =new Gson();
            try {
                // bindEmail and bindPhone default to false and userId to 0 when their keys are
                // absent, so a missing value reads the same as false or zero.
                this.data = gson.fromJson(job.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
