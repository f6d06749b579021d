/*
 * Sends a device's and channel's ability settings to the service as one JSON request and reads
 * back a reply that maps to a single int field. The caller fills data before build(), and
 * parseData() runs on the Response from createResponse().
 */
package com.telberen.client.api.vas.charge;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetDeviceAbility extends SaasApiRequest {


    /**
     * Every field except userId is a String, so abilities and channel numbers are sent as text.
     * Null Strings are omitted, and userId goes out as 0 when not set.
     */
    public static class RequestData {
        public String deviceVendor;
        public String deviceId;
        public String channelNum;
        public String deviceAbility;
        public String channelId;
        public long userId;
        public String accessType;
        public String productId;
        public String channelAbility;
    }

    public static class ResponseData {
        /**
         * Stays 0 unless the reply holds a numeric _nouse key.
         */
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("vas.charge.SetDeviceAbility", new Gson().toJson(data), "93950");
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
                // On a JsonParseException only the trace is printed and data remains null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
