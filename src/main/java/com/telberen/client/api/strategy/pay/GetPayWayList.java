/*
 * Lists saved payment methods of one type. build() serializes the type with Gson, and parseData
 * decodes each saved method, with its id, card details and billing address, into a list.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
* 获取支付方式列表
*/
public class GetPayWayList extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.pay.GetPayWayList", new Gson().toJson(data), "149616");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetPayWayList.Response();
    }

    public static class Response extends SaasApiResponse {
        public GetPayWayList.ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), GetPayWayList.ResponseData.class);
            } catch (JsonParseException e) {

                e.printStackTrace();
            }
        }
    }

    public static class ResponseData { //返回信息
        /**
         * The list starts empty and stays empty when the reply has no ways key, because Gson runs
         * the no-argument constructor. A failed parse still leaves data itself null.
         */
        public List<GetPayWayList.ResponseData.WaysElement> ways = new ArrayList<>();

        public static class WaysElement {
            /**
             * This id is the long taken by GetPayWayById, DeletePayWayById and UpdatePayWayInfo.
             */
            public long id;
            public String payType;
            public String payWay;
            public String expYear; //年
            public String expMonth; //月
            public String cardBrand; //Visa,MasterCard,American Express等
            /**
             * This has the same name as the string SavePayWay sends, so both map to the same JSON
             * key.
             */
            public String paymentMethodId;
            public String state; //支付方式所在州
            public String country;//支付方式所在国家
            public String postalCode; //支付方式所在国家地区邮政编码
            public String line2; //支付方式所在街道信息2
            public String line1; //支付方式所在街道信息1
            public String city; //支付方式所在的城市
        }
    }

    public static class RequestData {
        /**
         * If left null, the type is dropped from the request, since Gson skips null fields by
         * default.
         */
        public String payType;///支付方式
    }
}
