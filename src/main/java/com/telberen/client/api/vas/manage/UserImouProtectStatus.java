/*
 * Sends "vas.manage.UserImouProtectStatus" with a country code and reads back a status, text and
 * image fields, and a list of rights entries. The constructor creates the request data, and
 * callers set countryCode before build. build serializes it with Gson and passes it, with a fixed
 * code string, to buildSaasApi. parseData converts the reply through its string form into
 * ResponseData.
 */
package com.telberen.client.api.vas.manage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询用户小蜗卫士卡开通状态
 */
@SuppressWarnings("unused")
public class UserImouProtectStatus extends SaasApiRequest {

    public UserImouProtectStatus() {
        data = new RequestData();
    }

    public RequestData data;

    public static class RequestData {
        /**
         * If this is left null, Gson omits the key entirely and the body becomes {}.
         */
        public String countryCode;
    }

    @Override
    public boolean build() {
        String dataStr = new Gson().toJson(data);
        return buildSaasApi("vas.manage.UserImouProtectStatus", dataStr, "177739");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String slogan;
        public String imgUrl;
        public String status;
        /**
         * Keeps an empty list when the reply has no rightsInfo key.
         */
        public List<RightsInfoElement> rightsInfo = new ArrayList<>();

        public static class RightsInfoElement {
            public String rightsUrl;
            public String rightsName;
            public String rightsIcon;
            public String rightsType;
        }
    }

}
