/*
 * Sends a device.list.CommonInfoGetByIds call for a set of devices and binds the reply onto nested
 * holder classes. A caller fills data first, because build() serializes it with Gson at the moment
 * it runs. build() then passes API_NAME, that JSON text and API_VER to the inherited buildSaasApi
 * and returns its result. createResponse() supplies a Response whose parseData turns the reply
 * JSON into a ResponseData tree. Every class here is a plain holder whose field names are the JSON
 * keys, so renaming a field changes which key it binds.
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

public class CommonInfoGetByIds extends SaasApiRequest {

    /**
     * Passed as the first argument of buildSaasApi; it is a separate constant from the class name,
     * so renaming the class does not change it.
     */
    protected static final String API_NAME = "device.list.CommonInfoGetByIds";

    /**
     * Sent as the version argument of buildSaasApi; it is kept as a string and never parsed here.
     */
    protected static final String API_VER = "167049";

    /**
     * Public and created up front so callers can add devices straight to data.deviceList without
     * building a RequestData themselves.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Default Gson leaves out null fields but writes empty lists. An element with only
        // deviceId set therefore becomes an object holding deviceId, an empty apList and an empty
        // channelList, with no productId key.
        return buildSaasApi(API_NAME, new Gson().toJson(data), API_VER);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
    public static class RequestData {

        // With no elements added, this still serializes as an empty deviceList array rather than
        // being dropped.
        public List<DeviceListElement> deviceList = new ArrayList<>();
        @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
        public static class DeviceListElement {

            public String productId;

            public String deviceId;

            // Plain id strings, unlike the element objects the reply returns for the same devices.
            public List<String> apList = new ArrayList<>();
            public List<String> channelList = new ArrayList<>();

        }

    }

    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
    public static class ResponseData {


        // Gson builds ResponseData through its no-argument constructor, so when the reply has no
        // deviceList key this empty list remains instead of null.
        public List<DeviceListElement> deviceList = new ArrayList<ResponseData.DeviceListElement>();
        @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
        public static class DeviceListElement {
            public String ability;
            public String deviceId;
            // The String fields accept JSON strings, numbers or booleans alike, but this boolean
            // field does not. A JSON number here fails the whole parse.
            public boolean tlsEnable;
            public String tlsPrivatePort;
            public String status;
            public String streamEntryAddr;
            public String streamEntryAddrV3;
            public String canBeUpgrade;
            public String accessType;
            public String version;
            public String port;
            public String name;
            public String rtspPort;
            public String lastOffLineTime;
            public String productId;
            // Keys are matched case-sensitively, so the reply must spell this key HDImage exactly.
            public String HDImage;
            public String encryptMode;
            public String shareStatus;
            public String shareToOthers;
            public String shareFunctions;
            public String shareRemark;
            public String upnp;
            // An int, so a reply without this key leaves 0, and a non-integer value makes the
            // whole parse fail.
            public int channelNum;
            public String ownerAccount;
            public String ownerId;
            public String devicePassword;
            public String deviceUsername;
            public String httpPort;
            public String imei;
            public String alarmInChannels;
            public String alarmOutChannels;
            public String brand;
            public String catalog;
            public String abilityRefs;
            public String replayMultiple;
            public String deviceType;
            public String deviceModel;
            public String deviceModelName;
            public List<ChannelListElement> channelList = new ArrayList<>();
            // Spelled aplist while the request uses apList; Gson matches keys exactly, so this
            // list fills only from an aplist key.
            public List<AplistElement> aplist = new ArrayList<>();
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class ChannelListElement {
                public String channelId;
                public String channelName;
                public String remindStatus;
                public String status;
                public String ability;
                public String cameraStatus;
                public String storageStrategyStatus;
                public String shareStatus;
                public String shareToOthers;
                public String shareFunctions;
                public String shareRemark;
                public String canBeUpgrade;
                public String lastOffLineTime;
                // Created up front so a reply without vasRights still yields an empty object; an
                // explicit JSON null would replace it with null.
                public VasRights vasRights = new VasRights();
                public String channelCode;
                public String deviceId;
                public String productId;
                public String mediaConfig;
                public String picType;
                public String picUrl;
                @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                public static class VasRights {
                    public String supportVasType;
                    public String vasCurrentType;
                    public String vasCurrentStatus;
                    public String endTime;
                    public String autoRenewalStatus;
                    public String isBindByOthers;
                    public String cloudRecordSwitch;
                    public String startTime;
                    public String currentImouProtectGrade;
                    public String channelNameIcon;
                    public String imouProtectIcon;
                    public List<VasSupportRightsElement> vasSupportRights = new ArrayList<>();
                    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                    public static class VasSupportRightsElement {
                        public String rightType;
                        public String rightName;
                        public String rightPic;
                        public String isCurrentSupport;
                        public String imouProtectGrade;
                        
                    }
                }
            }

            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class AplistElement {
                public String apId;
                public String apName;
                public String shareStatus;
                public String shareFunctions;
                public String apType;
                public String ioType;
                public String apModel;
                public String apVersion;
                public String apEnable;
                public String apStatus;
                public String apCapacity;
                public String apImageURI;
            }
        }
    }

    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
    public static class Response extends SaasApiResponse {

        // Null until parseData succeeds, and it stays null on a fresh Response if the reply does
        // not bind.
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // The org.json object is rendered to text and reparsed by Gson. Any type mismatch
                // in the tree, such as text in channelNum, throws JsonSyntaxException (a
                // JsonParseException) and discards the whole result.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // The failure is only printed, not rethrown, so callers must check data for null.
                // A null jsonData raises NullPointerException, which this catch does not cover.
                e.printStackTrace();
            }
        }
    }

}
