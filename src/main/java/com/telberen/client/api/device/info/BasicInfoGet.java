/*
 * Fetches a device's basic information, including its channels, APs, P2P settings, shortcuts and
 * homepage items. build serializes deviceId, productId and groupControlFlg with Gson for
 * buildSaasApi under device.info.BasicInfoGet. createResponse supplies the Response, whose
 * parseData maps the whole reply onto the nested ResponseData tree in one Gson call. Nested
 * objects and lists start out non-null, so keys absent from the reply give empty values rather
 * than nulls.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 获取设备基本信息
 * 
 */
public class BasicInfoGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.info.BasicInfoGet", new Gson().toJson(data), "177777");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String deviceId;
        public String productId;
        /**
         * All three fields are Strings, so any left null are left out of the request JSON;
         * ResponseData also has a groupControlFlg field under the same name.
         */
        public String groupControlFlg;

    }

    public static class ResponseData {

        /**
         * This is held as a raw String; if the reply sends a JSON object here, Gson cannot read it
         * as a String and throws, and parseData catches that and leaves data null.
         */
        public String propertiesMap;
        public String familyId;
        public long   groupId;
        public String deviceId;
        public String alarmMode;
        public int    channelNum;
        public String icon;
        public String productId;
        public String rules;
        public String modify;
        /**
         * This is initialized so that a reply without upgradePopInfo still gives a non-null object
         * with null fields; the same holds for p2pConfig.
         */
        public UpgradePopInfo upgradePopInfo = new UpgradePopInfo();
        public String deviceUsername;
        public java.util.List<ApListElement> apList = new java.util.ArrayList<ApListElement>();
        public String action;
        public String groupName;
        public String status;
        public String devicePassword;
        /**
         * This is read as a long, so Gson converts a JSON string of digits, while text that is not
         * a number throws and is caught in parseData.
         */
        public long   canary;
        public long   roomId;
        public String catalog;
        public String shareToOthers;
        public boolean supportAnHeng;

        public P2pConfig p2pConfig = new P2pConfig();
        public String role;
        public java.util.List<HomepageElement> homepage = new java.util.ArrayList<HomepageElement>();
        public String refs;
        public String serverDeviceType;
        public String lastOffLineTime;
        /**
         * This refers to the ShortcutsElement declared directly in ResponseData;
         * ChannelListElement has its own class with the same name and fields, which its own
         * shortcuts list uses.
         */
        public java.util.List<ShortcutsElement> shortcuts = new java.util.ArrayList<ShortcutsElement>();
        public String vendor;
        public String helpDoc;
        public String uuid;
        public String groupControlFlg;
        public java.util.List<ChannelListElement> channelList = new java.util.ArrayList<ChannelListElement>();
        public String roomName;
        public String canBeUpgrade;
        public String originalCatalog;
        public String name;

        public static class UpgradePopInfo {

            public String popContent;
            public String popTitle;
            public String upgradePopInterval;

        }

        /**
         * There is one entry per channel, and each carries its own deviceId, productId,
         * value-added service rights, service list and shortcuts.
         */
        public static class ChannelListElement {

            public String propertiesMap;
            public String deviceId;
            public String refs;
            public String role;
            public String status;
            public String rules;
            public String lastOffLineTime;
            public String picUrl;
            public String mediaConfig;
            public String shareToOthers;
            public String channelId;
            public String picType;
            public String channelName;
            public String productId;
            public VasRights vasRights = new VasRights();
            public java.util.List<VasElement> vas = new java.util.ArrayList<VasElement>();
            /**
             * Here ShortcutsElement resolves to ChannelListElement.ShortcutsElement, which hides
             * the outer class of the same name, so the two types cannot be swapped for each other
             * even though their fields match.
             */
            public java.util.List<ShortcutsElement> shortcuts = new java.util.ArrayList<ShortcutsElement>();

            public static class VasElement {

                public String recordSaveDays;
                public String index;
                public String type;

            }

            public static class ShortcutsElement {

                public String icon;
                public String action;
                public String title;
                public String viewId;
                public String showModel;

            }

            /**
             * This is initialized to an empty object, so vasRights is non-null when the reply
             * leaves it out, and its vasSupportRights list likewise starts empty.
             */
            public static class VasRights {

                public String startTime;
                public String familyId;
                public String imouProtectIcon;
                public String vasCurrentType;
                public String cloudRecordSwitch;
                public long   groupId;
                public long   roomId;
                public String groupName;
                public String isBindByOthers;
                public String vasCurrentStatus;
                public String endTime;
                public String autoRenewalStatus;
                public String channelNameIcon;
                public String supportVasType;
                public String roomName;
                public java.util.List<VasSupportRightsElement> vasSupportRights = new java.util.ArrayList<VasSupportRightsElement>();
                public String currentImouProtectGrade;
                public String vasCurrentStrategyType;

                public static class VasSupportRightsElement {

                    public String rightType;
                    public String imouProtectGrade;
                    public String isCurrentSupport;
                    public String rightName;
                    public String rightPic;

                }
            }
        }

        public static class ShortcutsElement {

            public String icon;
            public String action;
            public String title;
            public String viewId;
            public String showModel;

        }

        /**
         * P2P settings have a main type and port plus further type and port pairs in extP2pInfos;
         * type and port are ints, so a missing key reads as 0.
         */
        public static class P2pConfig {

            public String account;
            public java.util.List<ExtP2pInfosElement> extP2pInfos = new java.util.ArrayList<ExtP2pInfosElement>();
            public int    type;
            public String password;
            public int    port;

            public static class ExtP2pInfosElement {

                public int type;
                public int port;

            }
        }

        /**
         * Each AP has its own groupId, roomId and familyId, held apart from the device's own
         * fields of those names.
         */
        public static class ApListElement {

            public String icon;
            public String familyId;
            public long   groupId;
            public String deviceId;
            public String groupName;
            public String apId;
            public String role;
            public String status;
            public String rules;
            public String shareToOthers;
            public String state;
            public String apName;
            public long   roomId;
            public String roomName;

        }

        public static class HomepageElement {

            public String property;
            public String propertyContent;
            public String propertyArea;
            public String propertyValue;
            public String propertyIcon;

        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // One fromJson call fills the whole tree, so a single bad value anywhere, such as
                // text in channelNum, makes it throw; data is then left null and nothing partial
                // is kept.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
