/*
 * Requests a token through the user.info.GetOauthCode call, sending clientId and authority and
 * reading back a single token string.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetOauthCode extends SaasApiRequest {
    public static class ResponseData {
        /**
         * Null when the reply has no token key. If parsing fails, data itself is null, so callers
         * must check both.
         */
        public String token;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException jpe) {
                jpe.printStackTrace();
            }
        }
    } // class Response end

    public static class RequestData {
        public String clientId; // 获取开放授权令牌所要连接的应用身份ID，包括应用账号uid，客户端软件设备ID，设备ID
        public String authority; // 授权功能项（aws表示云服务、Alexa表示亚马逊语音服务或preview表示视频预览服务）
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The authority value is sent as given, with no check against the listed options; a null
        // value is omitted from the JSON.
        return buildSaasApi(
                "user.info.GetOauthCode",
                new Gson().toJson(data),
                "3421"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
