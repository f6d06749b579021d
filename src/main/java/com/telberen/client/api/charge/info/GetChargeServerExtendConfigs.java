/*
 * Loads the extended presentation config of one charge type, such as titles, prices, theme, FAQ
 * settings and a list of interests. build sends data as Gson JSON under
 * charge.info.GetChargeServerExtendConfigs. The Response from createResponse deserializes the
 * reply into one nested Config.
 */
package com.telberen.client.api.charge.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * com.telberen.client.api.charge.info.GetChargeServerExtendConfigs : 获取支付扩展配置
 */

public class GetChargeServerExtendConfigs extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // If chargeType is null, Gson omits it and the request body is {}. The success flag comes
        // straight from buildSaasApi.
        return buildSaasApi("charge.info.GetChargeServerExtendConfigs", new Gson().toJson(this.data), "117357");
    }

    public static class RequestData {
        // chargeType
        public String chargeType;

    }


    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject paramJSONObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(paramJSONObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // After a parse error data is not set, so it keeps its previous value and is null
                // on a fresh Response.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Because of this initialiser, a reply with no config key still yields a Config. All of
         * its strings are null and its interests list is empty.
         */
        public Config config = new Config();

        public static class Config {
            public String title;

            public String serviceName;

            /**
             * Both prices are kept as strings just as they arrive, so any arithmetic or comparison
             * needs an explicit parse. A null price means the key was missing.
             */
            public String allDayDutyPrice;

            public String nightDutyPrice;

            public String introduce;

            public String serviceLevel;

            public String buttonLink;

            public String orderCarousel;

            public String strategyNoticeDesc;

            public String themeColor;

            public String buyType;

            public String showType;

            public String offLineSupport;

            public String cardType;

            public String faqUrl;

            public String faqSwitch;

            public String batchBuyType;

            /**
             * Starts empty and is replaced by the parsed array when the reply carries interests.
             */
            public List<InterestsElement> interests = new ArrayList<>();

            public static class InterestsElement {
                public String detail;
                public String name;
                public String icon;
                public String title;
                public String introduceImg;
            }

        }

    }
}
