/*
 * Calls user.info.GetVipInfo with no caller input and maps the reply into a userId, vipStatus,
 * vipLevel and a reminder text with an int amount.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetVipInfo extends SaasApiRequest {
    public static class ResponseData {
        public long userId;
        /**
         * vipStatus, remindDescMoney and vipLevel are primitive ints, so a missing key reads as 0,
         * the same as an explicit 0.
         */
        public int vipStatus; // 0
        public String remindDesc;
        /**
         * An int, so a JSON value with a fraction, such as 9.9, makes Gson throw and data stays
         * null.
         */
        public int remindDescMoney;
        public int vipLevel;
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
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi(
                "user.info.GetVipInfo",
                new Gson().toJson(data),
                "114562"
        );
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
