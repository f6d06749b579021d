/*
 * Queries device.realTime.GetChargeServiceDetail for a batch of devices and reads back, per device
 * and channel, a list of charge detail records. The caller adds RequestData.DeviceListElement
 * items to data.deviceList, and build() serializes the whole tree with Gson for buildSaasApi. The
 * Response's parseData maps the reply onto ResponseData, whose own DeviceListElement is a separate
 * type from the request one despite the shared name.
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

//查询设备收费服务详情
public class GetChargeServiceDetail extends SaasApiRequest {

    public static class RequestData {
        /**
         * Each new element starts with empty lists, which Gson sends as [], while String fields
         * left null are omitted.
         */
        public static class DeviceListElement {
            public String deviceModel;
            public String deviceId;
            public String channelId;
            public String usage;
            public List<String> abilities = new ArrayList<>();
            public List<String> refIds = new ArrayList<>();
            public String deviceModelName;
            public List<String> chargeTypes = new ArrayList<>();
        }
        /**
         * For example, one element with deviceId "d1", channelId "0" and chargeTypes ["x"]
         * serializes roughly as
         * {"deviceList":[{"deviceId":"d1","channelId":"0","abilities":[],"refIds":[],"chargeTypes":["x"]}]}.
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();
    }

    public static class ResponseData {
        /**
         * Nothing here pairs reply entries with request entries. deviceId and channelId are the
         * fields the two element types have in common.
         */
        public static class DeviceListElement {
            /**
             * Every value, including shareNum and invalidTime, is kept as a String. Gson reads a
             * JSON number here into its text form, so callers must parse any numbers themselves.
             */
            public static class ChargeDetailElement {
                public String chargeUrl;
                public String shareNum;
                public String picUrl;
                public String chargeId;
                public String backgroundPicUrl;
                public String strategyStatus;
                public String buttonDesc;
                public String bannerDesc;
                public String strategyType;
                public String chargeName;
                public String icon;
                public String desc;
                public String chargeProfile;
                public String statusDesc;
                public String invalidTime;
                public String chargeType;
            }
            public String channelId;
            public String deviceId;
            public List<ChargeDetailElement> chargeDetail = new ArrayList<>();
        }
        /**
         * Stays an empty list when the reply omits deviceList, but becomes null if the reply sets
         * it to null.
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.realTime.GetChargeServiceDetail",new Gson().toJson(data),"151009");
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
