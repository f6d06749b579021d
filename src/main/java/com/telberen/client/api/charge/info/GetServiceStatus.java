/*
 * Fetches the status details of the service a device belongs to, given productId, deviceId,
 * channelId and chargeType. build serializes data with Gson under charge.info.GetServiceStatus.
 * The Response from createResponse parses the reply into a Status object with serviceInfo and
 * switchInfo lists.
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
 * com.telberen.client.api.charge.info.GetServiceStatus : 获取设备所属服务状态详情
 */

public class GetServiceStatus extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        // Null request fields are omitted from the JSON body.
        return buildSaasApi("charge.info.GetServiceStatus", new Gson().toJson(this.data), "3421");
    }

    public static class RequestData {
        // productId
        public String productId;

        // deviceId
        public String deviceId;

        // channelId
        public String channelId;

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
                this.data = gson.fromJson(paramJSONObject.toString(), GetServiceStatus.ResponseData.class);
            } catch (JsonParseException e) {
                // After a parse exception data is not assigned, so callers see null on a new
                // Response.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * The initialiser makes a reply without status give a Status whose two lists are empty, so
         * readers only need to null-check data.
         */
        public Status status = new Status();

        public static class Status {
            /**
             * The elements pair a timeInfo text with an info text. The list stays empty when the
             * key is absent.
             */
            public List<ServiceInfoElement> serviceInfo = new ArrayList<>();

            public static class ServiceInfoElement {
                public String timeInfo;

                public String info;

            }


            /**
             * The elements carry a switch type, description and status as strings. The list is
             * empty unless the reply supplies it.
             */
            public List<SwitchInfoElement> switchInfo = new ArrayList<>();

            public static class SwitchInfoElement {
                public String switchType;

                public String switchDesc;

                public String switchStatus;

            }

        }

    }
}
