/*
 * Requests common information for a chosen set of devices, where each request entry names a device
 * and lists channel and ap identifiers. build() turns data into JSON for buildSaasApi, and
 * Response.parseData maps the reply onto ResponseData, a list of devices with nested channels and
 * aplist entries. Nearly every reply value is kept as a String, so numbers, flags and times must
 * be converted by whoever reads them.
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

public class DeviceCommonInfoGetByDeviceIds extends SaasApiRequest {
    @Override
    public boolean build() {
        // Serializes data as it is now; an element added to deviceList after build() is not part
        // of the request.
        return this.buildSaasApi("device.list.DeviceCommonInfoGetByDeviceIds", new Gson().toJson(this.data), "57011");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public RequestData data = new RequestData();
    public static class RequestData {
        /**
         * Each element is written as an object such as
         * {"deviceId":"d1","channelList":["0"],"apList":[]}; a null deviceId is omitted from that
         * object rather than sent as null.
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();
        public static class DeviceListElement{
            public String deviceId;
            public List<String> channelList = new ArrayList<>();
            public List<String> apList = new ArrayList<>();
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // Gson reads by exact key, so unknown reply keys are dropped and missing ones
                // leave the String fields null and the lists empty.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        public List<DeviceListElement> deviceList = new ArrayList<>();
        public static class DeviceListElement{
            public String channelNum;
            public String encryptMode;
            public String status;
            public String deviceId;
            public String streamEntryAddr;
            public List<ChannelsElement> channels = new ArrayList<>();
            public String port;
            public String version;
            public String deviceModel;
            public String rtspPort;
            public String deviceModelName;
            /**
             * Keeps its capitalised name because Gson matches the key HDImage exactly; renaming
             * the field would leave it null without any error.
             */
            public String HDImage;
            public String ability;
            public String accessType;
            public String alarmInChannels;
            public String alarmOutChannels;
            public String brand;
            public String canBeUpgrade;
            public String catalog;
            public String devicePassword;
            public String deviceType;
            public String deviceUsername;
            public String httpPort;
            public String imei;
            public String lastOffLineTime;
            public String name;
            public String ownerAccount;
            public String ownerId;
            public String replayMultiple;
            public String shareFunctions;
            public String shareRemark;
            public String shareStatus;
            public String shareToOthers;
            public String tlsPrivatePort;
            public String upnp;
            /**
             * Read from the lowercase key aplist, unlike the request's apList, so a reply using
             * apList would leave this list empty.
             */
            public List<AplistElement> aplist = new ArrayList<>();

            public static class AplistElement{
                public String apCapacity;
                public String apEnable;
                public String apId;
                public String apImageURI;
                public String apModel;
                public String apName;
                public String apStatus;
                public String apType;
                public String apVersion;
                public String ioType;
                public String shareFunctions;
                public String shareStatus;
                /**
                 * The only numeric list in this reply; each element must read as a long or the
                 * whole parse ends in the catch and data stays null.
                 */
                public List<Long> apCloudCapacity = new ArrayList<>();
            }

            /**
             * Parsed from each object in channels; every field is a String, so missing keys leave
             * them null.
             */
            public static class ChannelsElement{
                public String ability;
                public String cameraStatus;
                public String canBeUpgrade;
                public String channelCode;
                public String channelId;
                public String channelName;
                public String deviceId;
                public String lastOffLineTime;
                public String picType;
                public String picUrl;
                public String remindStatus;
                public String shareFunctions;
                public String shareRemark;
                public String shareStatus;
                public String shareToOthers;
                public String status;
                public String storageStrategyStatus;
            }
        }
    }
}
