/*
 * Queries the on/off state of a device's strategy switches for a chargeType, channel and device.
 * build sends data as Gson JSON under charge.info.GetDeviceStrategyUseInfo. parseData in the
 * Response from createResponse yields the overall strategyStatus, deputyStatus and a switchList of
 * type and status pairs.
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
 * com.telberen.client.api.charge.info.GetDeviceStrategyUseInfo : 查询设备策略开关状态
 */

public class GetDeviceStrategyUseInfo extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // Null request fields are omitted from the JSON, so unset identifiers are not sent at all.
        return buildSaasApi("charge.info.GetDeviceStrategyUseInfo", new Gson().toJson(this.data), "125133");
    }

    /**
     * chargeType : false
     * channelId : false
     * deviceId : false
     */
    public static class RequestData {
        /**
         * Every request field, chargeType included, is a string. The class comment marks each one
         * with false.
         */
        public String chargeType;

        // channelId
        public String channelId;

        // deviceId
        public String deviceId;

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
                // A JSON error is printed and swallowed, which leaves data null on a new Response.
                e.printStackTrace();
            }
        }
    }

    /**
     * switchList : [{"switchType":"1","switchStatus":"0"}]
     * strategyStatus : 1
     * deputyStatus : 0
     */
    public static class ResponseData {
        /**
         * Both statuses are strings, as in the sample above, so strategyStatus is compared with
         * "1" and not with 1.
         */
        public String strategyStatus;

        public String deputyStatus;

        /**
         * Left empty when the reply has no switchList. Each element pairs switchType with
         * switchStatus, both as strings.
         */
        public List<SwitchListElement> switchList = new ArrayList<>();

        public static class SwitchListElement {
            // switchType
            public String switchType;

            // switchStatus
            public String switchStatus;

        }

    }
}
