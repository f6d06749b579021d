/*
 * Requests detailed state for chosen devices through device.list.DetailInfoGetByIds and binds the
 * reply onto a deep tree of holder classes. The request shape matches CommonInfoGetByIds:
 * data.deviceList carries productId, deviceId and id lists for access points and channels. build()
 * serializes that with Gson and passes it to the inherited buildSaasApi with API_NAME and API_VER.
 * createResponse() yields a Response whose parseData maps the reply text onto ResponseData, which
 * holds product-level fields, per-device entries, subDevices and a top-level homepage list.
 * Several nested class names repeat at different depths, so which WifiState, ElectricState,
 * Properties or HomepageElement a field uses depends on where it is declared.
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

public class DetailInfoGetByIds extends SaasApiRequest {

    /**
     * Passed with the JSON body to buildSaasApi; the string is not checked here.
     */
    protected static final String API_NAME = "device.list.DetailInfoGetByIds";

    /**
     * Opaque version string handed to buildSaasApi unchanged.
     */
    protected static final String API_VER = "150680";

    /**
     * Public request body created up front. build() reads it at call time, so entries added
     * afterwards are not sent until build() runs again.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Each call serializes data afresh with default Gson, dropping null strings and writing
        // empty lists as [].
        return buildSaasApi(API_NAME, new Gson().toJson(data), API_VER);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
    public static class RequestData {

        // If no element is added, the body still carries an empty deviceList array.
        public List<DeviceListElement> deviceList = new ArrayList<>();
        @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
        public static class DeviceListElement {

            public String productId;

            public String deviceId;

            // Ids as bare strings; an element left with empty lists still sends both keys as [].
            public List<String> apList = new ArrayList<>();
            public List<String> channelList = new ArrayList<>();

        }

    }

    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
    public static class ResponseData {

        // These product-level fields sit beside deviceList at the top of the reply, not inside
        // each element.
        public String productIcon;
        public String productModel;
        public String productName;

        // Created up front so a missing properties key leaves an empty Properties with two null
        // refs rather than null.
        public Properties properties = new Properties();

        @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
        public static class Properties {
            public String ref1;
            public String ref2;

        }

        // Stays an empty list when the reply omits deviceList, since Gson runs the field
        // initializers through the implicit no-argument constructor.
        public List<DeviceListElement> deviceList = new ArrayList<>();
        @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
        public static class DeviceListElement {
            public String delayTime;
            public String ability;
            public String wifiTransferModel;
            public String status;
            // A String here, although CommonInfoGetByIds binds tlsEnable as boolean. Gson's String
            // binding accepts a JSON true or false, so either form of reply fits this field.
            public String tlsEnable;
            public String tlsPrivatePort;
            public String streamEntryAddr;
            public String port;
            public String rtspPort;
            public String lastOffLineTime;
            public String productId;
            public String HDImage;
            public String encryptMode;
            public String shareStatus;
            public String shareToOthers;
            public String shareFunctions;
            public String shareRemark;
            public String upnp;
            // Kept as a String, so a numeric channelNum is stored as its text; for example, 4
            // becomes "4".
            public String channelNum;
            public String devicePassword;
            public String deviceUsername;
            public String httpPort;
            public String imei;
            public String alarmInChannels;
            public String alarmOutChannels;
            public String brand;
            public String catalog;
            public String deviceModel;
            public String deviceModelName;
            public String deviceModelNameAlias;
            public String deviceId;
            public String deviceIp;
            public String mac;
            public String networkAccessType;
            public String lockState;
            public String powerStatus;
            public String sceneMode;
            public String lockStateObject;
            public String privateMediaPort;
            public String salt;
            public String accessType;
            public String canBeUpgrade;
            public String version;
            public String name;
            public String baseLine;
            public String vendor;
            public String sdcardStatus;
            public String sdcardErrorCode;
            public String deviceInnerIp;
            // Refers to the device-level NetworkSignal declared further down in this class.
            public NetworkSignal networkSignal = new NetworkSignal();
            // Uses DeviceListElement.ElectricState; channels declare their own class with the same
            // five keys.
            public ElectricState electricState = new ElectricState();
            public List<ApListElement> apList = new ArrayList<>();
            public List<ChannelListElement> channelList = new ArrayList<>();
            // Each entry must be a JSON number or numeric string; any other value fails the whole
            // parse.
            public List<Long> cloudCapacity = new ArrayList<>();
            // Device-level WifiState declared just below; ChannelListElement declares its own
            // WifiState.
            public WifiState wifiState = new WifiState();
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class WifiState {
                public String reportTime;
                public String linkEnable;
                public String ssId;
                public String sigStrength;
                public String intensity;
            }
            // Per-channel state. Its nested WifiState and ElectricState shadow the device-level
            // classes of the same names inside this body.
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class ChannelListElement {
                public String channelId;
                public String channelName;
                public String remindStatus;
                public String status;
                public String shareFunctions;
                public String shareStatus;
                public String shareRemark;
                public String ability;
                public String channelCode;
                public String canBeUpgrade;
                public String lastOffLineTime;
                public String cameraStatus;
                public String storageStrategyStatus;
                public String storageStrategyExpireTime;
                public String humanStrategyExpireTime;
                public String humanStrategyStatus;
                public String shareToOthers;
                public String cloudRecordSwitch;
                public String deviceModel;
                public String picType;
                public String picUrl;
                // Resolves to ChannelListElement.WifiState because the member class declared in
                // this body shadows the outer one. Removing the inner class would silently switch
                // this field to the device-level type.
                public WifiState wifiState = new WifiState();
                // Likewise binds to the inner ElectricState; both variants accept the same keys,
                // so the JSON shape does not depend on which one is used.
                public ElectricState electricState = new ElectricState();
                // Created up front, so a reply with no vasRights leaves an empty VasRights whose
                // vasSupportRights list is also empty.
                public VasRights vasRights = new VasRights();
                @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                public static class VasRights {
                    public String currentImouProtectGrade;
                    public String autoRenewalStatus;
                    public String endTime;
                    public String isBindByOthers;
                    public String startTime;
                    public String supportVasType;
                    public String vasCurrentType;
                    public String vasCurrentStatus;
                    public String cloudRecordSwitch;
                    public String channelNameIcon;
                    public String imouProtectIcon;

                    public List<VasSupportRightsElement> vasSupportRights = new ArrayList<>();
                    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                    public static class VasSupportRightsElement {
                        public String isCurrentSupport;
                        public String rightType;
                        public String rightName;
                        public String rightPic;

                        public String imouProtectGrade;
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
                public static class WifiState {
                    public String reportTime;
                    public String linkEnable;
                    public String ssId;
                    public String sigStrength;
                    public String intensity;
                }
            }
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class NetworkSignal {
                public String reportTime;
                public String type;
                public String sigStrength;
                public String intensity;
            }
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class ElectricState {
                public String reportTime;
                public String type;
                public String litElec;
                public String alkElec;
                public String electric;
            }
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class ApListElement {

                // Created up front so an access point without apState still has an object to read.
                public ApState apState = new ApState();
                public String apName;
                public String shareStatus;
                public String shareFunctions;
                public String shareToOthers;
                public String canBeUpgrade;
                public String apType;
                public String apModelName;
                public String ioType;
                public String apModel;
                public String apVersion;
                public String apEnable;
                public String apId;
                public String apStatus;
                public String apCapacity;
                // A numeric list like cloudCapacity; one non-numeric entry fails the whole parse.
                public List<Long> apCloudCapacity = new ArrayList<>();
                public String apImageURI;
                @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                public static class ApState {
                    public String reportTime;
                    public String electric;
                    public String doormagnetic;
                    public String sigIntensity;
                }
            }
        }

        // Top-level list of sub-devices, separate from deviceList; each element uses its own
        // HomepageElement and Properties classes.
        public List<SubDevicesElement> subDevices = new ArrayList<>();
        @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
        public static class SubDevicesElement {

            public String deviceId;
            public List<HomepageElement> homepage = new ArrayList<>();
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class HomepageElement {
                public String propertyArea;
                public String property;
                public String propertyIcon;
                public String propertyContent;
                public String propertyValue;
            }
            // Resolves to SubDevicesElement.Properties, which holds only ref1, not the two-field
            // ResponseData.Properties.
            public Properties properties = new Properties();
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class Properties {
                public String ref1;
            }

            public String version;
            public String name;
            public String shareStatus;
            public String shareToOthers;
            public String shareFunctions;
            public String productId;
            public String productIcon;
            public String productModel;
            public String productName;
            public String token;
            // Created up front so absent upgrade info yields an empty object with an empty
            // multiLanguageAttention list.
            public UpgradeGeneralInfo upgradeGeneralInfo = new UpgradeGeneralInfo();
            // A boolean here, while device and channel entries keep canBeUpgrade as a String. A
            // JSON number in this key fails the whole parse.
            public boolean canBeUpgrade;
            public String status;
            @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
            public static class UpgradeGeneralInfo {
                
                public List<MultiLanguageAttentionElement> multiLanguageAttention = new ArrayList<>();
                @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
                public static class MultiLanguageAttentionElement {

                    public String desc;
                    public String language;
                }
                public String packageType;
                public String packageUrl;
                public String attention;
                public String packageId;
                
                public String version;
                public String packageName;
            }
        }

        // Top-level homepage entries use ResponseData.HomepageElement, a class separate from the
        // one nested in SubDevicesElement even though the keys match.
        public List<HomepageElement> homepage = new ArrayList<>();
        @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
        public static class HomepageElement {
            public String propertyArea;
            public String property;
            public String propertyIcon;
            public String propertyContent;
            public String propertyValue;
        }
    }

    @SuppressWarnings({ "checkstyle:membername", "checkstyle:localfinalvariablename", "checkstyle:whitespacearound" , "checkstyle:magicnumber"})
    public static class Response extends SaasApiResponse {

        // Null until parseData binds a reply.
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Converts the org.json object to text for Gson; a mismatch at any depth throws
                // JsonSyntaxException and leaves data unset.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // The failure is only printed, so callers must check data for null. A null
                // jsonData raises NullPointerException, which is not caught here.
                e.printStackTrace();
            }
        }
    }
}
