/*
 * Loads the charge configuration for one chargeType: a plain list of serviceInfo strings, a
 * presentation Config with its interests, and the services list with links and coupon support.
 * build serializes data with Gson as charge.info.GetInitChargeInfo. The Response that
 * createResponse returns fills ResponseData in parseData.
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
 * com.telberen.client.api.charge.info.GetInitChargeInfo : 获取付费相关配置信息
 */

public class GetInitChargeInfo extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // A null chargeType is omitted by Gson, so the body is then {}. The boolean result of
        // buildSaasApi is returned.
        return buildSaasApi("charge.info.GetInitChargeInfo", new Gson().toJson(this.data), "11131");
    }

    /**
     * The only request input is chargeType, sent as a string.
     */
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
                // Parse errors are printed only, and data stays null on a fresh Response.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Holds raw strings with no structure, and stays empty when the key is absent.
         */
        public List<String> serviceInfo = new ArrayList<>();

        /**
         * A reply lacking config still gives a Config whose strings are null and whose interests
         * list is empty.
         */
        public Config config = new Config();

        /**
         * Carries the same fields as the extended config, except the prices and the FAQ and
         * offline settings.
         */
        public static class Config {
            public String title;

            public String serviceName;

            public String introduce;

            public String serviceLevel;

            public String buttonLink;

            public String orderCarousel;

            public String strategyNoticeDesc;

            public String themeColor;

            public String buyType;

            public String showType;

            public String cardType;

            public String batchBuyType;

            /**
             * Empty unless the reply supplies interests.
             */
            public List<InterestsElement> interests = new ArrayList<>();

            public static class InterestsElement {
                // 标题 '频道叠加'
                public String title;

                // 功能名称
                public String name;

                // 功能说明
                public String detail;

                // 功能图标
                public String icon;

                // 介绍图
                public String introduceImg;

            }

        }


        /**
         * Initialised empty, so a reply without services yields zero entries.
         */
        public List<ServicesElement> services = new ArrayList<>();

        /**
         * supportCoupon may join several codes with commas, so a value such as "1,2" must be split
         * on commas before each code is compared. Comparing the whole string would miss such
         * values.
         */
        public static class ServicesElement {
            // 服务类型
            public String serviceType;

            // 服务介绍
            public String desc;

            // 服务名称
            public String name;

            // 服务标识
            public String mark;

            // 图标
            public String icon;

            // url地址[用于跳转使用]
            public String url;

            // 首页是否展示(0.不展示，1.展示)
            public String homeShowType;

            // 支持优惠券的类型,0:都不支持,1:支持优惠券,2:支持福币抵扣,3.表示支持优惠券和福币抵扣,多个可以用逗号拼接
            public String supportCoupon;

            /**
             * Not to be confused with Config.buttonLink, which is a separate field on the
             * configuration object.
             */
            public String buttonLink;

        }

    }
}
