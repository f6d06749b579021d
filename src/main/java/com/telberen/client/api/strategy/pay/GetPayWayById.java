/*
 * Reads one saved payment method by its numeric id. build() serializes the id with Gson, and
 * parseData decodes the card expiry, brand, way, email, name and type into ResponseData, all as
 * strings.
 */
package com.telberen.client.api.strategy.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
* 查看已经保存的支付方式
*/
public class GetPayWayById extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.pay.GetPayWayById", new Gson().toJson(data), "108879");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetPayWayById.Response();
    }

    public static class Response extends SaasApiResponse {
        public GetPayWayById.ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), GetPayWayById.ResponseData.class);
            } catch (JsonParseException e) {

                e.printStackTrace();
            }
        }
    }

    public static class ResponseData { //返回信息
        /**
         * Expiry year and month arrive as strings, and no range or format check is done on them
         * here.
         */
        public String expYear; //年
        public String expMonth; //月
        public String cardBrand; //Visa,MasterCard,American Express等
        public String payWay;
        public String email; //邮箱
        public String fullName; //姓名
        public String payType; //支付方式
    }

    public static class RequestData {
        /**
         * This is the same long id used by GetPayWayList entries and DeletePayWayById; if left
         * unset it is sent as 0.
         */
        public long id;
    }
}
