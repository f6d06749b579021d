/*
 * Retrieves detail for one device. build() sends data.deviceId through buildSaasApi, and
 * Response.parseData fills ResponseData, which still wraps the result in a deviceList. Each device
 * entry nests network, wifi and battery state, an upgrade prompt, ap entries and channels, and
 * each channel carries its own wifi, battery, resolution and vasRights structures. Several fields
 * differ in type from the multi-device detail call, such as privateMediaPort and tlsEnable, which
 * are strings here.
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

public class DeviceDetailsInfoGetByDeviceId extends SaasApiRequest {
    @Override
    public boolean build() {
        // deviceId is the only request field; if it is left null, Gson omits it and the serialized
        // string is just {}.
        return this.buildSaasApi("device.list.DeviceDetailsInfoGetByDeviceId", new Gson().toJson(this.data), "95694");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public RequestData data = new RequestData();
    public static class RequestData {
        public String deviceId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // ownerId is the one long among the device's scalar fields, and resolutions use
                // ints. A value that cannot be read as those types fails the whole parse, and data
                // stays null after the catch below.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        /**
         * Although the request names one device, the reply is read as a list, which stays empty
         * when the deviceList key is absent.
         */
        public List<DeviceListElement> deviceList = new ArrayList<>();
        public static class DeviceListElement{
            //设备云存储能力
            public List<Long> cloudCapacity = new ArrayList<>();
            public String catalog;
            //一体化升级版设备
            public boolean grayFlag;
            public String accessType;
            public String networkAccessType;
            public String deviceId;
            //action 0升级建议 1升级提醒后进入 2其他
            public String action;
            public String lockStateObject;
            public String channelNum;
            public String HDImage;
            public String httpPort;
            public String alarmOutChannels;
            //deviceIp
            public String deviceIp;
            public String status;
            public String deviceModelNameAlias;
            public String streamEntryAddr;
            public String version;
            public String mac;
            public String alarmInChannels;
            public String lockState;
            public String port;
            public String canBeUpgrade;
            public String deviceModelName;
            public String shareStatus;
            public String brand;
            public String name;
            public String deviceModel;
            public String encryptMode;
            /**
             * Kept as a String here, so a JSON number or string both parse into it, unlike the int
             * used by the multi-device call.
             */
            public String privateMediaPort;

            /**
             * Starts as an empty NetworkSignal, so it is non-null when the reply omits it; an
             * explicit null key would still set it to null.
             */
            public NetworkSignal networkSignal = new NetworkSignal();

            public String shareFunctions;
            public String lastOffLineTime;
            public String tlsPrivatePort;
            public String rtspPort;
            public String deviceUsername;
            public String sdcardStatus;
            public String shareRemark;
            public String imei;
            public String devicePassword;
            /**
             * A String here, so the value is not converted to a boolean and callers compare its
             * text.
             */
            public String tlsEnable;
            public String sceneMode;
            public String vendor;
            public String shareToOthers;
            public String ability;
            public String delayTime;
            public String deviceInnerIp;
            public String maxRecordNum;
            public String modelIcon;
            public long ownerId;
            public String powerStatus;
            public String productId;
            public String salt;
            public String sdcardErrorCode;
            public String wifiConfigMode;
            public String wifiTransferMode;

            public List<AplistElement> aplist = new ArrayList<>();

            public List<ChannelsElement> channels = new ArrayList<>();

            /**
             * Created up front like the other nested objects; its strings stay null when the reply
             * has no upgradePopInfo key.
             */
            public UpgradePopInfo upgradePopInfo = new UpgradePopInfo();

            public static class UpgradePopInfo{
                public String popContent;
                public String popTitle;
                public String upgradePopInterval;
            }

            public static class NetworkSignal{
                public String reportTime;
                public String intensity;
                public String sigStrength;
                public String type;
            }
            /**
             * Read from each object under the lowercase key aplist; apState starts as an empty
             * ApState.
             */
            public static class AplistElement{
                public String shareStatus;
                //apModelName
                public String apModelName;
                //apModel
                public String apModel;
                //apImageURI
                public String apImageURI;
                //电量，图标上下线状态
                public ApState apState = new ApState();
                //apCapacity
                public String apCapacity;
                //shareToOthers
                public String shareToOthers;
                //apName
                public String apName;
                //ioType
                public String ioType;
                //apId
                public String apId;
                //status
                public String apStatus;
                public String apVersion;
                //apEnable
                public String apEnable;
                //shareFunctions
                public String shareFunctions;
                //可升级:0**不可以:1 0可升级 1不可以
                public String canBeUpgrade;
                public String apType;  //doorBell 门铃 /pir 人体感应
                //apCloudCapacity
                public List<Long> apCloudCapacity = new ArrayList<>();

                /**
                 * Every value, reportTime included, is kept as a string, so no number or time
                 * parsing happens here.
                 */
                public static class ApState{
                    //ap电量
                    public String electric;
                    public String sigIntensity;
                    public String reportTime;
                    public String doormagnetic;
                }
            }

            /**
             * Declared between the nested classes rather than with the other fields; position does
             * not affect parsing, since Gson matches by key.
             */
            public ElectricState electricState = new ElectricState();
            public static class ElectricState{
                public String alkElec;
                public String litElec;
                public String electric;
                public String type;
                //电量上报的时间
                public String reportTime;
            }
            /**
             * The device-level WifiState has isRepeater, while the channel's own WifiState below
             * lacks it, so that key is ignored inside channel objects.
             */
            public static class WifiState{
                public String intensity;
                //是否为中继模式，0否 1是
                public String isRepeater;
                public String sigStrength;
                public String ssId;
                public String linkEnable;
                public String reportTime;
            }
            public WifiState wifiState = new WifiState();

            /**
             * Inside this class WifiState and ElectricState resolve to the nested classes declared
             * here, not to the device-level ones.
             */
            public static class ChannelsElement{
                public String ability;
                public String picType;
                public String lastOffLineTime;
                //摄像机运行状态、运行时间、摄像机配置、任务管理等类的信息，
                // 在线离线 shadow返回
                public String cameraStatus;
                public String canBeUpgrade;
                public String picUrl;
                public String channelId;
                public String storageStrategyStatus;
                public String shareRemark;
                /**
                 * Resolves to ChannelsElement.WifiState; deleting that nested class would make
                 * this field compile against the device-level type instead.
                 */
                public WifiState wifiState = new WifiState();
                public ElectricState electricState = new ElectricState();
                public String shareStatus;
                public String remindStatus;
                public String storageStrategyExpireTime;
                public String shareFunctions;
                public String channelName;
                public String shareToOthers;
                public String channelCode;
                public String status;
                public String autoRenewalStatus;
                public String cloudRecordSwitch;
                public String deviceModel;
                public String encryptStrategyExpireTime;
                public String encryptStrategyStatus;
                public String encryptStrategySwitch;
                public String humanStrategyExpireTime;
                public String humanStrategyStatus;
                public String storageStrategyType;
                //vas权益信息
                public VasRights vasRights = new VasRights();
                /**
                 * Each resolution holds imageSize and streamType as ints, so those values must
                 * read as integers or the whole parse ends in the catch.
                 */
                public List<ResolutionsElement> resolutions = new ArrayList<>();
                public static class WifiState{
                    public String intensity;
                    public String sigStrength;
                    public String ssId;
                    public String linkEnable;
                    public String reportTime;
                }
                public static class ElectricState{
                    public String alkElec;
                    public String litElec;
                    public String electric;
                    public String reportTime;
                    public String type;
                }
                public static class ResolutionsElement{
                    public int imageSize;
                    public String name;
                    public int streamType;
                }
                /**
                 * A different type from the VasRights of the paged list call: it adds the
                 * vasSupportRights list and keeps every flag as a string rather than a boolean.
                 */
                public static class VasRights{
                    public String autoRenewalStatus;
                    public String channelNameIcon;
                    public String cloudRecordSwitch;
                    public String currentImouProtectGrade;
                    public String endTime;
                    public String imouProtectIcon;
                    public String isBindByOthers;
                    public String startTime;
                    public String supportVasType;
                    public String vasCurrentStatus;
                    public String vasCurrentType;
                    /**
                     * Starts empty, so it can be iterated without a null check when the key is
                     * absent.
                     */
                    public List<VasSupportRightsElement> vasSupportRights = new ArrayList<>();

                    /**
                     * One right entry; isCurrentSupport is kept as text and is not converted to a
                     * boolean.
                     */
                    public static class VasSupportRightsElement{
                        public String imouProtectGrade;
                        public String isCurrentSupport;
                        public String rightName;
                        public String rightPic;
                        public String rightType;
                    }
                }
            }
        }
    }
}
