/*
 * Updates a saved payment method. build() serializes its long id and the edited card and address
 * strings with Gson, and parseData decodes a reply with a single int field.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 更新支付方式信息
*/
public class UpdatePayWayInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.pay.UpdatePayWayInfo", new Gson().toJson(data), "149616");
    }

    @Override
    public TelberenResponse createResponse() {
        return new UpdatePayWayInfo.Response();
    }

    public static class Response extends SaasApiResponse {
        public UpdatePayWayInfo.ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), UpdatePayWayInfo.ResponseData.class);
            } catch (JsonParseException e) {

                e.printStackTrace();
            }
        }
    }

    public static class ResponseData { //返回信息
        public int _nouse;
    }

    public static class RequestData {
        /**
         * A long is always sent, so a missing id goes out as 0. It is the same id field as in
         * GetPayWayList entries.
         */
        public long id;
        /**
         * Gson leaves out any string left null, so a partial update sends only the fields that
         * were set.
         */
        public String payWay;
        public String expMonth; //月
        /**
         * Expiry year and month are strings, and no range check is done on them here.
         */
        public String expYear; //年
        public String fullName; //姓名
        public String email; //邮箱
        public String line1; //支付方式所在街道信息1
        public String line2; //支付方式所在街道信息2
        public String postalCode; //支付方式所在国家地区邮政编码
        public String country;//支付方式所在国家
        public String state; //支付方式所在州
        public String city; //支付方式所在的城市
    }
}
