/*
 * Wraps one remote call as plain public-field classes that Gson turns into and out of JSON. A
 * caller fills the public data object first. build() then serializes it and passes it to
 * buildSaasApi, inherited from SaasApiRequest, together with the fixed name
 * "device.list.HDBasicInfoQuery" and a fixed code string. createResponse() hands out a Response
 * whose parseData() maps the reply onto ResponseData, which holds a device list with deeply nested
 * objects plus a transferStr. Gson matches JSON keys to field names exactly, so renaming any field
 * changes the wire format.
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

public class HDBasicInfoQuery extends SaasApiRequest {
    /**
     * build() reads this object when it is called. Because the JSON is produced on the spot,
     * values set afterwards only reach the request if build() runs again.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson writes every public field of data. A String left null is omitted, while limit and
        // offset are always written, as 0 when never set. Whatever buildSaasApi returns becomes
        // build()'s result.
        return buildSaasApi("device.list.HDBasicInfoQuery", new Gson().toJson(data), "167274");
    }

    @Override
    public TelberenResponse createResponse() {
        // Each call gives a new Response whose data stays null until parseData succeeds on it.
        return new Response();
    }

    public static class RequestData {
        public int limit;
        public String transferStr;
        /**
         * groupId is sent as a String here, while the reply's group ids are read as long.
         */
        public String groupId;
        public long offset;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        /**
         * Converts the org.json object to text and lets Gson fill a new ResponseData by key name,
         * ignoring keys that have no field. An absent key keeps the field's initializer, so lists
         * stay empty rather than null. An explicit JSON null does set the field to null.
         */
        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A Gson parse failure, for example "channelNum":"abc" which cannot be read as an
                // int, is printed and swallowed. data then keeps its earlier value, which is null
                // on a fresh Response, so callers must check data before use.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
        public String transferStr;

        public static class DeviceListElement {
            /**
             * Read as a long, so a non-numeric groupId in the reply fails the whole parse and
             * leaves data unset.
             */
            public long groupId;
            public String groupName;
            public String deviceId;
            public String role;
            public String action;
            public String refs;
            public String shareToOthers;
            public String deviceUsername;
            public String devicePassword;
            public String rules;
            public String uuid;
            public String productId;
            public String name;
            public String status;
            public String lastOffLineTime;
            public String modify;
            public String icon;
            public String catalog;
            public String catalogIcon;
            public String vendor;
            public int channelNum;
            public String groupControlFlg;
            public List<HomepageElement> homepage = new ArrayList<HomepageElement>();
            public String propertiesMap;
            public String canBeUpgrade;
            public boolean supportAnHeng;
            /**
             * Nested objects such as this one and upgradePopInfo are created up front. A reply
             * without those keys still leaves non-null objects whose fields are null.
             */
            public P2pConfig p2pConfig = new P2pConfig();
            public List<ApListElement> apList = new ArrayList<ApListElement>();
            public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
            public UpgradePopInfo upgradePopInfo = new UpgradePopInfo();
            public long canary;
            public String helpDoc;
            public String alarmMode;
            public List<ShortcutsElement> shortcuts = new ArrayList<ShortcutsElement>();

            public static class HomepageElement {
                public String property;
                public String propertyIcon;
                public String propertyValue;
                public String propertyArea;
                public String propertyContent;
            }

            public static class P2pConfig {
                public String account;
                public String password;
                public int type;
                public int port;
                public List<ExtP2pInfosElement> extP2pInfos = new ArrayList<ExtP2pInfosElement>();

                public static class ExtP2pInfosElement {
                    public int type;
                    public int port;
                }
            }

            public static class ApListElement {
                public String apId;
                public String deviceId;
                public String apName;
                public String role;
                public String shareToOthers;
                public String rules;
                public String status;
                public String icon;
                public String state;
                public String catalogIcon;
            }

            public static class ChannelListElement {
                public String role;
                public String refs;
                public String shareToOthers;
                public String rules;
                public String channelId;
                public String deviceId;
                public String channelName;
                public String status;
                public String productId;
                public String propertiesMap;
                public String lastOffLineTime;
                public String mediaConfig;
                public String catalogIcon;
                public String picUrl;
                public String picType;
                public VasRights vasRights = new VasRights();
                public List<VasElement> vas = new ArrayList<VasElement>();
                /**
                 * Inside ChannelListElement the name ShortcutsElement resolves to its own nested
                 * class below, not the device-level one. Channel and device shortcuts are
                 * therefore two distinct types with identical fields and cannot be assigned to
                 * each other.
                 */
                public List<ShortcutsElement> shortcuts = new ArrayList<ShortcutsElement>();

                public static class VasElement {
                    public String type;
                    public String index;
                    public String recordSaveDays;
                }

                public static class VasRights {
                    public String endTime;
                    public String supportVasType;
                    public String channelNameIcon;

                    public String startTime;
                    public String isBindByOthers;
                    public String imouProtectIcon;
                    public String cloudRecordSwitch;

                    public String currentImouProtectGrade;
                    public String vasCurrentStatus;
                    public String autoRenewalStatus;
                    public String vasCurrentType;
                    public List<VasSupportRightsElement> vasSupportRights = new ArrayList<VasSupportRightsElement>();

                    public static class VasSupportRightsElement {
                        public String rightPic;
                        public String imouProtectGrade;
                        public String isCurrentSupport;
                        public String rightType;
                        public String rightName;
                    }
                }

                public static class ShortcutsElement {
                    public String icon;
                    public String title;
                    public String action;
                    public String showModel;
                }
            }

            public static class UpgradePopInfo {
                public String popTitle;
                public String popContent;
                public String upgradePopInterval;
            }

            public static class ShortcutsElement {
                public String icon;
                public String title;
                public String action;
                public String showModel;
            }
        }
    }
}
