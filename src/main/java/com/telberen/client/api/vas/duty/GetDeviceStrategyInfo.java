/*
 * Reads the duty strategy set for a device channel (phone numbers, plan, type and an SMS flag) and
 * maps it onto one flat object. The caller sets the three request Strings before build().
 */
package com.telberen.client.api.vas.duty;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDeviceStrategyInfo extends SaasApiRequest {


    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String productId;
    }

    public static class ResponseData {
        public String mainPhoneNum;
        public String backPhoneNum;
        public String dutyPlan;
        /**
         * dutyType is an int here, so a missing key reads as 0 and a non-numeric value makes Gson
         * throw.
         */
        public int dutyType;
        /**
         * Stays false when the reply does not contain this key.
         */
        public boolean locationExceptionSmsFlag;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("vas.duty.GetDeviceStrategyInfo", new Gson().toJson(data), "129301");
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
                // A failed mapping prints the trace and leaves data null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
