/*
 * Looks up, by userId, a user's client records through the user.info.GetUserClientInfo call. The
 * reply is a list of UserInfosElement entries, each holding a client type, app name, two push IDs,
 * a zone offset and two int status values.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetUserClientInfo extends SaasApiRequest {
    public static class ResponseData {
        public List<UserInfosElement> userInfos = new ArrayList<UserInfosElement>();

        public static class UserInfosElement {
            /**
             * Gson reads these int and long fields from JSON numbers; a missing key leaves 0.
             */
            public long userId;
            public String clientType; // Android
            public String appName;
            public String mqttPushId;
            public String clientPushId;
            /**
             * Declared as a String, so the offset comes back as text and must be parsed before any
             * arithmetic.
             */
            public String zoneOffset; // 8
            public int isSubscribed; // 1
            public int isOnline; // 1
        }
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
        /**
         * A primitive long, so it is always sent; if it is left unset the body is {"userId":0}.
         */
        public long userId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "user.info.GetUserClientInfo",
                new Gson().toJson(data),
                "153466"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
