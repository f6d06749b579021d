/*
 * Sends the vas.vipInfo.GetVipVasRights call and parses the reply into one VIP record with five
 * goods and coupon lists. build() serializes data when it is called. The Response from
 * createResponse() fills data in parseData(). No request field needs to be set first.
 * SetStrategyRights passes the same third argument to buildSaasApi.
 */
package com.telberen.client.api.vas.vipInfo;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetVipVasRights extends SaasApiRequest {
    public GetVipVasRights.RequestData data = new GetVipVasRights.RequestData();

    public boolean build() {
        return this.buildSaasApi("vas.vipInfo.GetVipVasRights", (new Gson()).toJson(this.data), "113486");
    }

    public TelberenResponse createResponse() {
        return new GetVipVasRights.Response();
    }

    public static class ResponseData {
        public String startTime;
        public String orderNo;
        public String disAmt;
        public String expireTime;
        public String vasCouponPreDisAmount;
        /**
         * isExist and isUp are Strings, not booleans, so any test on them compares text.
         */
        public String isExist;
        public String isUp;
        public String vipId;
        public String levelDesc;
        public String strategyServiceTime;
        /**
         * Each of these five lists starts empty, so a reply missing one of the keys still gives an
         * empty list rather than null.
         */
        public List<GetVipVasRights.ResponseData.VasGoodsElement> vasGoods = new ArrayList<>();
        public List<GetVipVasRights.ResponseData.MallGoodsElement> mallGoods = new ArrayList<>();
        public List<GetVipVasRights.ResponseData.VasGiftGoodsElement> vasGiftGoods = new ArrayList<>();
        public List<GetVipVasRights.ResponseData.VasCouponElement> vasCoupon = new ArrayList<>();
        public List<GetVipVasRights.ResponseData.MallCouponElement> mallCoupon = new ArrayList<>();
        public String level;

        public static class MallCouponElement {
            public int _nouse;
        }

        public static class VasCouponElement {
            public int limitType;
            public String status;
            public String couponId;
            public String couponName;
            public String couponMoney;
            public String money;
            /**
             * Goods ids are Longs here, while VasGoodsElement and VasGiftGoodsElement hold goodsId
             * as a String. Matching a coupon to goods therefore needs a conversion, e.g. 12L
             * against "12".
             */
            public List<Long> goodsId = new ArrayList<>();
            public List<String> chargeType = new ArrayList<>();
        }

        public static class VasGiftGoodsElement {
            public String goodsName;
            public String salePrice;
            public String goodsId;
            public String status;
            public String goodsType;
        }

        public static class MallGoodsElement {
            public int _nouse;
        }

        public static class VasGoodsElement {
            public String vipPrice;
            public String goodsName;
            public String salePrice;
            public String goodsId;
            public String status;
            public String goodsType;
        }
    }

    public static class RequestData {
        /**
         * Gson writes this int even at its default, so the request body is {"_nouse":0} rather
         * than empty.
         */
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public GetVipVasRights.ResponseData data;

        public void parseData(JSONObject responseDataJSON) {
            Gson gson = new Gson();

            try {
                this.data = gson.fromJson(responseDataJSON.toString(), GetVipVasRights.ResponseData.class);
            } catch (JsonParseException e) {
                // On malformed JSON the trace is printed and data stays null, so the lists cannot
                // be read through it.
                e.printStackTrace();
            }

        }
    }
}
