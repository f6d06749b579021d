/*
 * Requests device details through device.list.DetailInfoQuery, using the room, family, group,
 * limit, offset and transferStr fields of the request. A caller sets data, then build() serializes
 * it with Gson and passes it, API_NAME and API_VER to the inherited buildSaasApi. createResponse()
 * provides a Response whose parseData maps the reply onto ResponseData, which carries hasNextPage
 * and transferStr beside the device list. Compared with the by-id requests, entries here add room,
 * group and family fields, and channels carry resolution and switch lists. Nested classes with
 * repeated names resolve to the innermost declaration, so each level binds its own variant.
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

public class DetailInfoQuery extends SaasApiRequest {

    /**
     * Operation name handed to buildSaasApi.
     */
    protected static final String API_NAME = "device.list.DetailInfoQuery";

    /**
     * Opaque version string passed unchanged.
     */
    protected static final String API_VER = "167289";

    /**
     * Shared request body; build() serializes whatever it holds at call time.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Default Gson always writes the primitives limit and offset and omits null strings. A
        // body with only familyId "f" set therefore serializes as
        // {"familyId":"f","limit":0,"offset":0}.
        return buildSaasApi(API_NAME, new Gson().toJson(data), API_VER);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
    public static class RequestData {

        // Sent as a string, whereas reply entries bind roomId as a long.
        public String roomId;

        public String familyId;
        // An int with no initializer; left unset, it is sent as 0 rather than omitted.
        public int limit;

        // A long that is likewise always sent, as 0 when unset.
        public long offset;

        public String groupId;
        // Omitted from the body while null; the reply has a field of the same name.
        public String transferStr;

    }

    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
    public static class ResponseData {

        // Primitive, so a reply without this key reads as false.
        public boolean hasNextPage;
        public String transferStr;
        // Empty rather than null when the reply has no deviceList, since the field initializers
        // run before Gson fills the object.
        public List<DeviceListElement> deviceList = new ArrayList<>();
        @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
        public static class DeviceListElement {
            public String deviceId;
            public String name;
            public String ownerId;
            public String status;
            public String ability;
            public String productId;
            public String deviceModel;
            public String brand;
            public String rtspPort;
            public String catalog;
            public String deviceUsername;
            public String devicePassword;
            public String imei;
            public String accessType;
            // Resolves to DeviceListElement.Properties with ref1 and ref2, not the one-field
            // Properties inside SubDevicesElement.
            public Properties properties = new Properties();
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class Properties {
                public String ref1;
                public String ref2;
            }
            public String version;
            public String maxRecordNum;
            public String streamEntryAddrV3;
            public String port;
            public String channelNum;
            // Uses DeviceListElement.SubDevicesElement, declared at the end of this class.
            public List<SubDevicesElement> subDevices = new ArrayList<>();
            // Device-level homepage entries; sub-devices have their own HomepageElement with the
            // same keys.
            public List<HomepageElement> homepage = new ArrayList<>();
            public String alarmInChannels;
            public String alarmOutChannels;
            public String deviceModelName;
            public String tlsEnable;
            public String httpPort;
            public String upnp;
            public String replayMultiple;
            public List<ChannelListElement> channelList = new ArrayList<>();
            
            // Created up front like the other nested objects, so absent keys leave empty holders;
            // an explicit JSON null replaces them with null.
            public NetworkSignal networkSignal = new NetworkSignal();
            public String tlsPrivatePort;
            public String deviceIp;
            public String encryptMode;
            public String mac;
            public String deviceModelNameAlias;
            public String lockState;
            public ElectricState electricState = new ElectricState();
            public String networkAccessType;
            public List<ApListElement> apList = new ArrayList<>();
            // A primitive long, so an absent key reads 0, and a value that is neither a number nor
            // a numeric string fails the whole parse.
            public long createTime;
            // A long here, though the request sends roomId as a string. A reply value such as "12"
            // still binds, because Gson reads numeric strings into long.
            public long roomId;
            public String salt;
            public String updateTime;
            public String familyId;
            public String HDImage;
            // An int, while DetailInfoGetByIds keeps privateMediaPort as a String; a non-integer
            // value fails the whole parse.
            public int privateMediaPort;
            public String powerStatus;
            public String streamEntryAddr;
            public String deviceInnerIp;
            // A long, so a missing groupId reads 0 and cannot be told apart from an explicit zero.
            public long groupId;
            public String wifiTransferModel;
            // Both wifiTransferModel and wifiTransferMode exist, and each binds only from its
            // exact key.
            public String wifiTransferMode;
            public String vendor;
            public String sceneMode;
            public List<Long> cloudCapacity = new ArrayList<>();
            public String lockStateObject;
            public String baseLine;
            public String canBeUpgrade;
            public WifiState wifiState = new WifiState();
            public String shareStatus;
            public String shareToOthers;
            public String shareFunctions;
            public String shareRemark;
            // Primitive boolean; an absent key reads as false.
            public boolean grayFlag;
            public String latitude;
            public String longitude;
            public String productIcon;
            public String productName;
            public String productModel;
            public String modify;
            public String roomName;
            public String groupName;
            public String groupControlFlg;
            public String sdcardErrorCode;
            public String sdcardStatus;
            public String lastOffLineTime;
            public String action;
            public String modelIcon;
            
            // Device-level Wi-Fi state; unlike the channel variant, it also binds isRepeater.
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class WifiState {
                public String ssId;
                public String sigStrength;
                public String isRepeater;
                public String intensity;
                public String reportTime;
                public String linkEnable;
            }
            
            
            // Access-point entry; its groupId and roomId are longs, so each reads 0 when absent.
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class ApListElement {
                public long groupId;
                public String apCapacity;
                public String canBeUpgrade;
                public String shareStatus;
                public String shareToOthers;
                public ApState apState = new ApState();
                public String apName;
                public String apType;
                public String ioType;
                public String apModel;
                public String apVersion;
                public String apId;
                public String apEnable;
                public String apImageURI;
                public String shareFunctions;
                public String familyId;
                public String apModelName;
                public String apStatus;
                // Each entry must be numeric; one bad value discards the whole response.
                public List<Long> apCloudCapacity = new ArrayList<>();
                public long roomId;
                public String roomName;
                public String groupName;
                @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                public static class ApState {
                    public String doormagnetic;
                    public String reportTime;
                    public String electric;
                    public String sigIntensity;
                }
            }
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class ElectricState {
                public String type;
                public String litElec;
                public String alkElec;
                public String electric;
                public String reportTime;
            }
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class NetworkSignal {
                public String reportTime;
                public String type;
                public String sigStrength;
                public String intensity;
            }
            // Channel entry. Its ElectricState, WifiState, ResolutionsElement, SwitchListElement
            // and VasRights are declared inside it, and the first two shadow the same-named
            // device-level classes.
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class ChannelListElement {
                public String channelId;
                public String channelName;
                public String picType;
                public String picUrl;
                // A long like the device-level roomId, 0 when absent.
                public long roomId;
                public String cameraStatus;
                public String storageStrategyExpireTime;
                public long groupId;
                public String channelCode;
                public String shareFunctions;
                public String shareRemark;
                public String shareToOthers;
                public String encryptStrategyStatus;
                public String storageStrategyType;
                public String lastOffLineTime;
                public String storageStrategyStatus;
                public String humanStrategyStatus;
                public String familyId;
                public String sceneMode;
                public String deviceId;
                public String groupName;
                public String shareStatus;
                public String humanStrategyExpireTime;
                public String status;
                public String deviceModel;
                public String roomName;
                public String remindStatus;
                public String canBeUpgrade;
                public String ability;
                public String cloudRecordSwitch;
                public ElectricState electricState = new ElectricState();
                // Binds to ChannelListElement.WifiState, which has no isRepeater, so that key is
                // ignored at channel level.
                public WifiState wifiState = new WifiState();
                // Stays an empty list when the reply gives no resolutions.
                public List<ResolutionsElement> resolutions = new ArrayList<>();
                public List<SwitchListElement> switchList = new ArrayList<>();
                public VasRights vasRights = new VasRights();
                public String encryptStrategySwitch;
                public String encryptStrategyExpireTime;
                @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                public static class ElectricState {
                    public String type;
                    public String litElec;
                    public String alkElec;
                    public String electric;
                    public String reportTime;
                }
                @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                public static class WifiState {
                    public String ssId;
                    public String sigStrength;
                    public String intensity;
                    public String reportTime;
                    public String linkEnable;
                }
                @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                public static class ResolutionsElement {
                    // Both are ints, so an absent key reads 0 and a non-integer value fails the
                    // whole parse.
                    public int streamType;
                    public int imageSize;
                    public String name;
                }
                @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                public static class SwitchListElement {
                    public String type;
                    // Primitive; a switch entry without enable reads false.
                    public boolean enable;
                }
                @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                public static class VasRights {
                    
                    public String imouProtectIcon;
                    public String currentImouProtectGrade;
                    public String isBindByOthers;
                    public String startTime;
                    public String autoRenewalStatus;
                    public String endTime;
                    public String cloudRecordSwitch;
                    public String channelNameIcon;
                    public String supportVasType;
                    // An empty list when absent, so callers can iterate without a null check
                    // unless the reply sends an explicit null.
                    public List<VasSupportRightsElement> vasSupportRights = new ArrayList<>();
                    public String vasCurrentStatus;
                    public String vasCurrentType;
                    public String vasCurrentStrategyType;
                    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                    public static class VasSupportRightsElement {
                        public String isCurrentSupport;
                        public String imouProtectGrade;
                        public String rightPic;
                        public String rightName;
                        public String rightType;
                    }
                }
                
            }
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class HomepageElement {
                public String propertyArea;
                public String property;
                public String propertyIcon;
                public String propertyContent;
                public String propertyValue;
            }
            // Sub-device entry. Its HomepageElement, Properties and UpgradeGeneralInfo are inner
            // classes distinct from the device-level ones.
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class SubDevicesElement {
                public String name;
                public String shareStatus;
                public String shareToOthers;
                public String shareFunctions;
                public String status;
                public String version;
                public String token;
                public String deviceId;
                public String productId;
                public List<HomepageElement> homepage= new ArrayList<>();
                // Binds to SubDevicesElement.Properties, which keeps only ref1, so a ref2 key at
                // this level is ignored.
                public Properties properties = new Properties();
                public String productIcon;
                public UpgradeGeneralInfo upgradeGeneralInfo = new UpgradeGeneralInfo();
                // A boolean here, unlike the String canBeUpgrade on devices and channels.
                public boolean canBeUpgrade;
                public String productModel;
                public String productName;
                @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                public static class HomepageElement {
                    public String propertyArea;
                    public String property;
                    public String propertyIcon;
                    public String propertyContent;
                    public String propertyValue;
                }
                @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                public static class Properties {
                    public String ref1;
                }
                @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                public static class UpgradeGeneralInfo {
                    public String attention;
                    public String packageType;
                    public String version;
                    public String packageUrl;
                    public String packageName;
                    public List<MultiLanguageAttentionElement> multiLanguageAttention = new ArrayList<>();
                    public String packageId;
                    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                    public static class MultiLanguageAttentionElement {
                        public String language;
                        public String desc;
                    }
                }
                
            }
            
            
            
        }
    }

    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
    public static class Response extends SaasApiResponse {

        // Null until a parse succeeds.
        public ResponseData data;

    @Override
    public void parseData(JSONObject jsonData) {
        Gson gson = new Gson();
        try {
            // Reparses the org.json text with Gson; a type mismatch anywhere, such as text in a
            // long field, throws JsonSyntaxException and leaves data unset.
            data = gson.fromJson(jsonData.toString(), ResponseData.class);
        } catch (JsonParseException e) {
            // The failure is only printed, so callers must test data for null, and a null jsonData
            // raises an uncaught NullPointerException.
            e.printStackTrace();
        }
    }
}

}
