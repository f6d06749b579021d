/*
 * Asks device.realTime.GetCouponListByUserAndDid about one device channel for a productId and a
 * list of chargeTypes, and parses the answer into a single String hasCoupon. build() passes the
 * Gson JSON of data to buildSaasApi, and parseData on the created Response fills data.
 */
package com.telberen.client.api.device.realTime;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//查询当前用户在设备上是否有优惠券
public class GetCouponListByUserAndDid extends SaasApiRequest {

    public static class RequestData {
        public String productId;
        /**
         * Sent as [] when nothing is added, unlike the String fields, which vanish from the JSON
         * while null.
         */
        public List<String> chargeTypes = new ArrayList<>();
        public String deviceId;
        public String channelId;
    }

    public static class ResponseData {
        /**
         * Held as text, so Gson reads a JSON boolean or number here into its string form.
         */
        public String hasCoupon;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.realTime.GetCouponListByUserAndDid",new Gson().toJson(data),"88807");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            }
            catch(JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
