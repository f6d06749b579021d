/*
 * Retrieves full details for a list of devices. build() serializes data.deviceIds for
 * buildSaasApi, and Response.parseData maps the reply onto ResponseData, whose device entries nest
 * channels, ap entries, network signal, wifi and battery state. Nested objects start as empty
 * instances, so they are non-null when the reply omits them. Channels declare their own WifiState
 * and ElectricState types, separate from the device-level ones.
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

public class DeviceDetailsInfoGet extends SaasApiRequest {
    @Override
    public boolean build() {
        // Serializes the id list as it stands; an empty list is still written as [].
        return this.buildSaasApi("device.list.DeviceDetailsInfoGet", new Gson().toJson(this.data), "3421");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public RequestData data = new RequestData();
    public static class RequestData {
        public List<String> deviceIds = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {
            Gson gson = new Gson();
            try {
                // createTime, privateMediaPort, region and tlsEnable are primitives. A value Gson
                // cannot convert to them throws JsonSyntaxException, a kind of JsonParseException,
                // which lands in the catch and leaves data null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        public List<DeviceListElement> deviceList = new ArrayList<>();
        public static class DeviceListElement{
            public String catalog;
            public String baseLine;
            public String latitude;
            public String accessType;
            public String networkAccessType;
            public String streamEntryAddrV2;
            public String deviceId;
            public String salt;
            /**
             * A long, so a reply without createTime leaves 0 rather than null.
             */
            public long createTime;
            public String lockStateObject;
            public String channelNum;
            public String HDImage;
            public String httpPort;
            public String alarmOutChannels;
            public String status;
            public String deviceModelNameAlias;
            public String streamEntryAddr;
            public String version;
            public String deviceType;
            public String mac;
            public String alarmInChannels;
            public String lockState;
            public String port;
            public String canBeUpgrade;
            public String deviceModelName;
            public String longitude;
            public String shareStatus;
            public String brand;
            public String name;
            public String deviceModel;
            public String encryptMode;
            /**
             * An int here and 0 when the key is missing.
             */
            public int privateMediaPort;
            public List<AplistElement> aplist = new ArrayList<>();
            public NetworkSignal networkSignal = new NetworkSignal();
            public String deviceIp;
            public String shareFunctions;
            public String lastOffLineTime;
            public String tlsPrivatePort;
            public String rtspPort;
            public String deviceUsername;
            public String updateTime;
            public String sdcardStatus;
            public ElectricState electricState = new ElectricState();
            public String shareRemark;
            public String imei;
            public WifiState wifiState = new WifiState();
            public String devicePassword;
            public boolean tlsEnable;
            public String sceneMode;
            public String vendor;
            public int region;
            public String shareToOthers;
            public String ability;
            public String upgradeGeneralInfo;

            public List<ChannelsElement> channels = new ArrayList<>();
            /**
             * Inside this class the names WifiState and ElectricState resolve to the nested
             * classes declared in it, not to the device-level classes of the same name, so the two
             * sets can differ.
             */
            public static class ChannelsElement{
                public String ability;
                public String picType;
                public String lastOffLineTime;
                public String remindPlan;
                public String canBeUpgrade;
                public String cameraStatus;
                public String picUrl;
                public String channelId;
                public String storageStrategyStatus;
                public String storageStrategyExpireTime;
                public String shareRemark;
                public String sceneMode;
                public String deviceId;
                /**
                 * Refers to ChannelsElement.WifiState; deleting that nested class would make this
                 * field compile against the device-level WifiState instead.
                 */
                public WifiState wifiState = new WifiState();
                public ElectricState electricState = new ElectricState();
                public String shareStatus;
                public String remindStatus;
                public String shareFunctions;
                public String channelName;
                public String shareToOthers;
                public String channelCode;
                public String status;
                public static class WifiState{
                    public String intensity;
                    public String sigStrength;
                    public String ssId;
                    public String linkEnable;
                }
                public static class ElectricState{
                    public String alkElec;
                    public String litElec;
                    public String electric;
                    public String type;
                }
            }
            /**
             * Device-level wifi state, the type of the device's wifiState field; it holds the same
             * four keys as the channel copy but is a separate class.
             */
            public static class WifiState{
                public String intensity;
                public String sigStrength;
                public String ssId;
                public String linkEnable;
            }
            public static class ElectricState{
                public String alkElec;
                public String litElec;
                public String electric;
                public String type;
            }
            /**
             * Used only by the device's networkSignal field, which starts as an empty instance.
             */
            public static class NetworkSignal{
                public String intensity;
                public String sigStrength;
                public String type;
            }
            public static class AplistElement{
                /**
                 * Starts as an empty ApState, so it is non-null when an ap object has no apState
                 * key.
                 */
                public ApState apState = new ApState();
                public String apModel;
                public String apCapacity;
                public String shareStatus;
                public String ioType;
                public String apName;
                public String shareToOthers;
                public String apId;
                public String apModelName;
                public String apType; //doorBell 门铃 /pir 人体感应
                public String apStatus;
                public String apEnable;
                public String apVersion;
                public String shareFunctions;
                public String canBeUpgrade;
                public String apImageURI;
                public static class ApState{
                    public String electric;
                    public String sigIntensity;
                    public String doormagnetic;
                }
            }

            /**
             * Declared last but parsed like any other field, because Gson matches by key, not
             * position; each element must read as a long.
             */
            public List<Long> cloudCapacity = new ArrayList<>();
        }
    }

}
