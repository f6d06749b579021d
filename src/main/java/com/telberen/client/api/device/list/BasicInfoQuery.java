/*
 * Wraps the "device.list.BasicInfoQuery" call, which returns full device records with their
 * channels, AP entries, peer-to-peer settings, upgrade prompts and shortcuts. Callers fill the
 * filter and paging fields of data, then call build(), which serializes RequestData with Gson and
 * passes it to buildSaasApi. createResponse hands back a Response whose parseData fills the nested
 * ResponseData tree by matching JSON keys to field names exactly. Every nested object and list is
 * pre-initialized, so keys missing from the reply leave empty objects and lists instead of null.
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

/**
 * This operation is used to query the basic information of a device.
 */
public class BasicInfoQuery extends SaasApiRequest {

	public static class ResponseData {
		public static class DeviceListElement {
			public static class ApListElement {
				public String role; 
				public String groupName;
				public String shareToOthers;
				public String status; // @desc Device status.
				/**
				 * Gson reads a number or a numeric string such as "12" into this long. Non-numeric
				 * text fails the whole parse, not just this entry.
				 */
				public long groupId; // @desc Group ID.
				public String apId; 
				public String apName;
				public long roomId; // @desc Room ID.
				public String icon; 
				public String catalogIcon; 
				public String roomName;
				public String deviceId;
				public String familyId;
				public String rules;
				public String state;
			}
			public static class ChannelListElement {
				public static class VasRights {
					public static class VasSupportRightsElement {
						public String rightName;
						public String rightType;
						public String isCurrentSupport;
						public String rightPic;
						public String imouProtectGrade; 
					}
					public String imouProtectIcon;
					public String currentImouProtectGrade; 
					public String startTime;
					public String supportVasType;
					public String autoRenewalStatus;
					public String cloudRecordSwitch;
					public String vasCurrentStatus;
					public List<VasSupportRightsElement> vasSupportRights = new ArrayList<VasSupportRightsElement>();
					public String vasCurrentStrategyType;
					public String channelNameIcon; 
					public String vasCurrentType;
					public String isBindByOthers;
					public String endTime;
				}
				public static class VasElement {
					public String type;
					public String index;
					public String recordSaveDays;
				}
				public static class ShortcutsElement {
					public String icon;
					public String title;
					public String viewId;
					public String action;
					public String showModel; 
				}
				public String productId; // @desc Product ID.
				public String mediaConfig;
				public String familyId;
				public String channelName;
				public String shareToOthers;
				public String groupName;
				public String role; 
				public String status; // @desc Channel status.
				public String channelId; 
				public String deviceId;
				public String lastOffLineTime;
				public String catalogIcon; 
				public String refs;
				public long groupId; // @desc Group ID.
				public String propertiesMap;
				public String rules;
				public String picUrl;
				public long roomId; // @desc Room ID.
				public String picType; // @desc Picture type.
				/**
				 * Pre-built so that a channel without a vasRights key still has an object whose
				 * fields are null, instead of a null reference.
				 */
				public VasRights vasRights = new VasRights();
				public String roomName;
				public List<VasElement> vas = new ArrayList<VasElement>();
				public List<ShortcutsElement> shortcuts = new ArrayList<ShortcutsElement>();
			}
			public static class HomepageElement {
				public String propertyValue;
				public String propertyArea;
				public String propertyIcon;
				public String propertyContent;
				public String property;
			}
			public static class UpgradePopInfo {
				public String upgradePopInterval;
				public String popContent; 
				public boolean forceUpgrade;
				public String popTitle;
			}
			public static class P2pConfig {
				public static class ExtP2pInfosElement {
					public int type;
					public int port;
				}
				public String account; 
				public int port;
				public List<ExtP2pInfosElement> extP2pInfos = new ArrayList<ExtP2pInfosElement>();
				public int type;
				public String password; 
			}
			/**
			 * Device-level shortcuts carry an extra identify key that the channel-level
			 * ShortcutsElement does not have, so the two classes are kept separate.
			 */
			public static class ShortcutsElement {
				public String icon;
				public String title;
				public String viewId;
				public String action;
				public String showModel; 
				public String identify;
			}
			public String familyId;
			public String lastOffLineTime;
			public String uuid; // @desc Device UUID.
			public String refs;
			public int channelNum; // @desc Number of channels
			public String deviceId; // @desc Device ID.
			public String propertiesMap;
			public String serverDeviceType;
			/**
			 * Absent p2pConfig leaves this default object, whose int port and type read 0 and
			 * whose extP2pInfos list is empty.
			 */
			public P2pConfig p2pConfig = new P2pConfig();
			public String originalCatalog;
			public long groupId; // @desc Group ID.
			public String modify;
			public String rules;
			public long roomId;
			public String roomName;
			public String streamEntryAddrV3;
			public String shareToOthers;
			public String role;
			public String catalogIcon; 
			public String canBeUpgrade;
			public String status; // @desc Device status.
			public String productId; // @desc Product ID.
			/**
			 * When the reply has no upgradePopInfo, this default object stays, and its
			 * forceUpgrade reads false.
			 */
			public UpgradePopInfo upgradePopInfo = new UpgradePopInfo();
			public List<HomepageElement> homepage = new ArrayList<HomepageElement>();
			public String helpDoc; 
			public String vendor; 
			public String groupName;
			public boolean supportAnHeng;
			public String devicePassword;
			public List<ApListElement> apList = new ArrayList<ApListElement>();
			public long canary;
			public String action; 
			public List<ShortcutsElement> shortcuts = new ArrayList<ShortcutsElement>();
			public String groupControlFlg; 
			public String deviceUsername;
			public String icon;
			public String name; 
			public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
			public long createTime; // @desc Time when the device is created.
			public String catalog; 
			public String alarmMode;
		}
		public String transferStr;
		public List<DeviceListElement> deviceList = new ArrayList<DeviceListElement>();
		/**
		 * A primitive, so it reads false when the reply omits the key.
		 */
		public boolean hasNextPage;
	}

	public static class Response extends SaasApiResponse {
		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				// A JsonParseException, which covers Gson syntax and type-mismatch errors, is
				// printed and swallowed. On a fresh Response, data then stays null, so callers
				// must check it before use.
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}

		public ResponseData data;
	}

	public static class RequestData {
		/**
		 * Sent as a string here, although the reply's groupId fields are long. Null string filters
		 * are omitted from the JSON by Gson's default settings.
		 */
		public String groupId = null; // @desc Group ID.
		public String familyId = null; // @desc Home ID.
		public String roomId = null; // @desc Room ID.
		public String transferStr = null;
		/**
		 * Primitives are always serialized, so untouched defaults go out as offset 0 and limit 0.
		 * A request with nothing set serializes as {"offset":0,"limit":0}.
		 */
		public long offset = 0; // @desc Offset.
		public int limit = 0; // @desc Number of returned records
	}

	/**
	 * Creates data up front so callers can assign its fields directly before build(). If data is
	 * replaced with null, Gson produces the text "null" as the body.
	 */
	public BasicInfoQuery() {
		data = new RequestData();
	}

	public RequestData data;

	@Override
	public boolean build() {
		// The JSON is taken at this call, so changes to data made after build() are not part of
		// this request.
		return buildSaasApi("device.list.BasicInfoQuery", new Gson().toJson(data), "177777");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
