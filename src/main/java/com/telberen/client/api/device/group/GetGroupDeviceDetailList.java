/*
 * Fetches full device details for a group. data gives a groupId, a limit and a bindId, build()
 * serialises them for device.group.GetGroupDeviceDetailList, and the Response maps the reply onto
 * deviceList. Each device nests its APs, its channels, upgradePopInfo and objects for electric,
 * Wi-Fi and network signal state. Each channel nests resolutions, vasRights, Wi-Fi and electric
 * state. Almost every scalar is a String, so values are kept as the reply gives them.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetGroupDeviceDetailList extends SaasApiRequest {
  public static class RequestData {
    public long groupId;
    /**
     * All three fields are primitives and always sent, with an unset bindId going out as 0. For
     * example, groupId 9 and limit 20 alone give {"groupId":9,"limit":20,"bindId":0}.
     */
    public int limit;
    public long bindId;
  }

  public RequestData data;

  public GetGroupDeviceDetailList() {
    data = new RequestData();
  }

  @Override
  public boolean build() {
    Gson g = new Gson();
    return buildSaasApi("device.group.GetGroupDeviceDetailList", g.toJson(data), "111686");
  }

  public static class ResponseData {
    public static class DeviceListElement {

      public static class AplistElement {

        /**
         * These fields are Strings, so Gson also accepts numeric or boolean JSON values here and
         * stores them as their text.
         */
        public static class ApState {
          public String electric;
          public String doormagnetic;
          public String sigIntensity;
        }

        /**
         * Gson uses this constructor, so apCloudCapacity is an empty list, not null, when the
         * reply has no such key.
         */
        public AplistElement() {
          apCloudCapacity = new ArrayList<Long>();
        }

        public List<Long> apCloudCapacity;
        public String apEnable;
        public String apId;
        public String apName;
        public String apType;
        public String apModel;
        public String apModelName;
        public String ioType;
        public String apVersion;
        public String canBeUpgrade;
        public String shareStatus;
        public String shareFunctions;
        public String shareToOthers;
        public String apCapacity;
        /**
         * Created up front so apState.electric can be read without a null check when the reply has
         * no apState key. An explicit JSON null would still replace it.
         */
        public ApState apState = new ApState();
        public String apStatus;
      }

      public static class ChannelsElement {

        public static class ResolutionsElement {
          public String name;
          public int streamType;
          public int imageSize;
        }

        /**
         * Holds a channel's vas rights. vasSupportRights starts as an empty list, so it can be
         * iterated without a null check when the key is absent.
         */
        public static class VasRights {

          public static class VasSupportRightsElement {
            public String rightName;
            public String rightPic;
            public String rightType;
            public String isCurrentSupport;
            public String imouProtectGrade;
          }

          public String cloudRecordSwitch;
          public String currentImouProtectGrade;
          public String autoRenewalStatus;
          public String imouProtectIcon;
          public String channelNameIcon;
          public String startTime;
          public String endTime;
          public String vasCurrentType;
          public String supportVasType;
          public String isBindByOthers;
          public String vasCurrentStatus;
          public List<VasSupportRightsElement> vasSupportRights = new ArrayList<GetGroupDeviceDetailList.ResponseData.DeviceListElement.ChannelsElement.VasRights.VasSupportRightsElement>();
        }

        /**
         * Has the same fields as the device-level ElectricState but is a separate class. Inside
         * ChannelsElement, the simple name ElectricState refers to this one.
         */
        public static class ElectricState {
          public String type;
          public String litElec;
          public String alkElec;
          public String electric;
        }

        /**
         * Unlike the device-level WifiState, this class has no isRepeater field, so that key on a
         * channel's wifiState is ignored.
         */
        public static class WifiState {
          public String linkEnable;
          public String intensity;
          public String ssId;
          public String sigStrength;
        }

        /**
         * Only resolutions is created here. vasRights, wifiState and electricState get their
         * objects from field initialisers, which also run when Gson calls this constructor.
         */
        public ChannelsElement() {
          resolutions = new ArrayList<GetGroupDeviceDetailList.ResponseData.DeviceListElement.ChannelsElement.ResolutionsElement>();
        }

        /**
         * Most channel fields are raw Strings. Only remainDays and the resolution streamType and
         * imageSize are ints, so an absent remainDays reads as 0, not null.
         */
        public String channelCode;
        public int remainDays;
        public String ability;
        public String channelId;
        public String channelName;
        public String picUrl;
        public String picType;
        public String cameraStatus;
        public String cloudRecordSwitch;
        public String status;
        public List<ResolutionsElement> resolutions;
        public String deviceModel;
        public String canBeUpgrade;
        public String shareStatus;
        public String shareFunctions;
        public String shareToOthers;
        public VasRights vasRights = new VasRights();
        public String shareRemark;
        public String humanStrategyStatus;
        public String humanStrategyExpireTime;
        public String lastOffLineTime;
        public String smartDisplaySwitch;
        public String encryptStrategySwitch;
        public String encryptStrategyStatus;
        public String encryptStrategyExpireTime;
        public String storageStrategyStatus;
        public String storageStrategyExpireTime;
        public String remindStatus;
        public WifiState wifiState = new WifiState();
        public String autoRenewalStatus;
        public ElectricState electricState = new ElectricState();
      }

      public static class NetworkSignal {
        public String type;
        public String intensity;
        public String sigStrength;
      }

      public static class ElectricState {

        public String type;
        public String litElec;
        public String alkElec;
        public String electric;
      }

      public static class WifiState {
        public String linkEnable;
        public String intensity;
        public String sigStrength;
        public String ssId;
        public String isRepeater;
      }

      public static class UpgradePopInfo {
        public String popTitle;
        public String upgradePopInterval;
        public String popContent;
      }

      /**
       * Starts aplist, channels and cloudCapacity empty, so a device without APs or channels in
       * the reply still offers empty lists.
       */
      public DeviceListElement() {
        aplist = new ArrayList<GetGroupDeviceDetailList.ResponseData.DeviceListElement.AplistElement>();
        channels = new ArrayList<GetGroupDeviceDetailList.ResponseData.DeviceListElement.ChannelsElement>();
        cloudCapacity = new ArrayList<Long>();
      }

      public String deviceId;
      public String name;
      public String deviceModelNameAlias;
      public String deviceUsername;
      public String devicePassword;
      public String status;
      public String imei;
      public String privateMediaPort;
      public String encryptMode;
      public String streamEntryAddr;
      public String powerStatus;
      public String rtspPort;
      public String tlsPrivatePort;
      public String version;
      public String catalog;
      public UpgradePopInfo upgradePopInfo = new UpgradePopInfo();
      public String sdcardErrorCode;
      public String wifiTransferMode;
      public String mac;
      public String deviceModel;
      public String deviceModelName;
      public String vendor;
      public String sceneMode;
      public String networkAccessType;
      public String lockState;
      public String lockStateObject;
      /**
       * bindId is a long and grayFlag a boolean, so when the reply omits them they read as 0 and
       * false, not null like the String fields around them.
       */
      public long bindId;
      public String deviceIp;
      public String deviceInnerIp;
      public String port;
      public String brand;
      public String salt;
      public String channelNum;
      public String accessType;
      public String maxRecordNum;
      public String httpPort;
      public String alarmInChannels;
      public String alarmOutChannels;
      public String sdcardStatus;
      public String shareStatus;
      public String shareFunctions;
      public String shareToOthers;
      public String canBeUpgrade;
      public String shareRemark;
      public String ability;
      public String tlsEnable;
      public String lastOffLineTime;
      public String productId;
      public boolean grayFlag;
      public List<AplistElement> aplist;
      public List<ChannelsElement> channels;
      /**
       * The three state objects are pre-created so callers can read, for example, wifiState.ssId
       * without first checking the parent for null, unless the reply sends null for it.
       */
      public ElectricState electricState = new ElectricState();
      public WifiState wifiState = new WifiState();
      public NetworkSignal networkSignal = new NetworkSignal();
      public List<Long> cloudCapacity;
    }

    public ResponseData() {
      deviceList = new ArrayList<GetGroupDeviceDetailList.ResponseData.DeviceListElement>();
    }

    public List<DeviceListElement> deviceList;

  }

  public static class Response extends SaasApiResponse {
    public ResponseData data;

    @Override
    public void parseData(JSONObject v) {
      Gson g = new Gson();
      try {
        // A type mismatch anywhere in the nested tree aborts the whole parse; an example is an
        // object where a list is expected. The exception is then printed and data is not assigned.
        data = g.fromJson(v.toString(), ResponseData.class);
      } catch (JsonParseException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public TelberenResponse createResponse() {
    return new Response();
  }
}
