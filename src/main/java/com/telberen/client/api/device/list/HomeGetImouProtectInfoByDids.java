/*
 * Sends a list of device code and product id pairs and reads back, per device, a list of channels
 * with status strings and a list of support rights. build() serializes the caller-filled didList
 * through buildSaasApi under the fixed name "device.list.HomeGetImouProtectInfoByDids" with a code
 * string. parseData() on the Response from createResponse() maps the reply onto ResponseData with
 * Gson.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeGetImouProtectInfoByDids extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.list.HomeGetImouProtectInfoByDids", new Gson().toJson(data), "122799");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Starts empty. With no elements added, Gson sends an empty array rather than omitting the
         * key.
         */
        public List<DidListElement> didList = new ArrayList<DidListElement>();

        public static class DidListElement {
            public String deviceCode;
            public String productId;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Failures are printed and swallowed, and data stays null on a fresh Response, so
                // callers must check it.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<DeviceVasInfoElement> deviceVasInfo = new ArrayList<DeviceVasInfoElement>();

        public static class DeviceVasInfoElement {
            public String productId;
            public String deviceCode;

            /**
             * Left empty, not null, when a device entry has no channelList key.
             */
            public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();

            public static class ChannelListElement {
                public String channelId;
                public String startTime;
                public String supportVasType;
                public String endTime;
                public String channelNameIcon;
                public String isBindByOthers;

                public String imouProtectIcon;
                public String cloudRecordSwitch;
                public String currentImouProtectGrade;
                public String vasCurrentStatus;
                public String autoRenewalStatus;

                public String vasCurrentType;
                /**
                 * remainDays is the only numeric field in a channel entry. Gson accepts a quoted
                 * whole number such as "12", but a value like "n/a" fails the whole parse.
                 */
                public int remainDays;
                public List<VasSupportRightsElement> vasSupportRights = new ArrayList<VasSupportRightsElement>();

                public static class VasSupportRightsElement {
                    public String rightPic;
                    public String isCurrentSupport;
                    public String imouProtectGrade;
                    public String rightType;
                    public String rightName;
                }
            }
        }
    }
}
