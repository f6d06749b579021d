/*
 * Persists one video channel of a device as an ORMLite row in the DHChannel table and answers
 * questions about its capabilities, sharing, power and value-added services. The server sends
 * ability and shareFunctions as comma-separated strings; they are stored as columns and split into
 * in-memory lists on demand, and the setters keep the two forms in sync. The linked DHDevice,
 * auto-refreshed through deviceId, supplies device-wide abilities and the channel count. Without
 * it, isMultiChannel and hasChannelAbility return false and hasAbilityInDevice checks only the
 * channel. VasRight and the resolution list are stored as serialized blobs, and the resolution
 * getter substitutes HD and SD entries when none were saved.
 */
package com.mm.android.mobilecommon.entity.device;

import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.lc.btl.lf.bean.DataInfo;
import com.mm.android.mobilecommon.entity.DeviceCodeUtils;
import com.mm.android.mobilecommon.entity.things.DeviceEletricInfo;
import com.mm.android.mobilecommon.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@DatabaseTable(tableName = DHChannel.TABLE_NAME)
public class DHChannel extends DataInfo {

	/**
	 * Column-name constants shared with the annotations below, so DAO queries can name columns
	 * without repeating literals.
	 */
	public static final String TABLE_NAME = "DHChannel";
	public final static String COL_ID = "id";
	public final static String COL_CHANNEL_ID = "channelId";
	public final static String COL_DEVICE_ID = "deviceId";
	public final static String COL_CHANNEL_NAME = "channelName";
	public final static String COL_ABILITY = "ability";
	public final static String COL_STATUS = "status";
	public final static String COL_CHANNEL_CODE = "channelCode";
	public final static String COL_PIC_URL = "picUrl";
	public final static String COL_CAN_BE_UPGRADE = "canBeUpgrade";
	public final static String COL_SHARE_STATUS = "shareStatus";
	public final static String COL_RESOLUTIONS = "resolutions";
	public final static String COL_SHARE_FUNCTIONS = "shareFunctions";
	public static final String COL_PIC_TYPE = "picType";
	public final static String COL_CAMERA_STATUS = "cameraStatus";
	public final static String COL_REMIND_STATUS = "remindStatus";
	public final static String COL_WIFI_LINK_ENABLE = "wifiLinkEnable";
	public final static String COL_WIFI_SSID = "wifiSsId";
	public final static String COL_WIFI_INTENSITY = "wifiIntensity";
	public final static String COL_WIFI_SIG_STRENGTH = "wifiSigStrength";
	public final static String COL_ELECTRIC = "electric";
	public final static String COL_ALK_ELEC = "alkElec";
	public final static String COL_LIT_ELEC = "litElec";
	public final static String COL_LIT_REPORT_TIME = "reportTime";
	public final static String COL_ELECTRIC_TYPE = "electricType";
	public final static String COL_LAST_OFFLINE_TIME = "lastOfflineTime";
	public final static String COL_SHARE_TO_OTHERS = "shareToOthers";
	public final static String COL_VAS_RIGHTS = "vasRights";
	public final static String COL_LIVE_TOKEN = "liveToken";
	public final static String COL_LIVE_PUBLIC_EXPIRE = "livePublicExpire";
	public final static String COL_HUMAN_STRATEGY_EXPIRE_TIME = "humanStrategyExpireTime";
	public final static String COL_HUMAN_STRATEGY_STATUS = "humanStrategyStatus";
	public final static String COL_OVERTURN_STATUS = "overturnStatus";

	public enum CameraStatus {
		on, // 关
		off // 开
	}

	public enum RemindStatus {
		on, // 提醒
		off// 不提醒
	}

	public enum OverturnStatus {
		None, Reverse, Normal
	}

	private enum ShareStatus {
		share,// 别人分享
		auth, // 别人授权
		shareAndAuth// 别人分享和授权
	}

	public enum ChannelState {
		online, offline, close, sleep
	}

	public enum ShareToOthersState {
		none, // Device not shared to others.
		shareToOthers // Device has shared to others.
	}

	public enum SensitiveRange {
		Rang1, Rang2, Rang3, Rang4, Rang5
	}

	/**
	 * Auto-increment primary key assigned by the database when the row is created. Rows are also
	 * kept unique by the deviceId plus channelId pair marked uniqueCombo below.
	 */
	@DatabaseField(columnName = COL_ID, generatedId = true)
	private int id;

	/**
	 * 设备序列号
	 */
	@DatabaseField(columnName = COL_DEVICE_ID, uniqueCombo = true)
	private String deviceId;

	/**
	 * 通道号
	 */
	@DatabaseField(columnName = COL_CHANNEL_ID, uniqueCombo = true)
	private String channelId;

	@DatabaseField(columnName = COL_CHANNEL_NAME)
	private String channelName;

	/**
	 * 通道能力集,AlarmMD/AudioTalk
	 */
	@DatabaseField(columnName = COL_ABILITY)
	private String ability;

	@DatabaseField(columnName = COL_STATUS)
	private String status;

	@DatabaseField(columnName = COL_CHANNEL_CODE)
	private String channelCode;

	/**
	 * Foreign reference joined on the device table's deviceId column. foreignAutoRefresh makes
	 * ORMLite load the full device whenever a channel row is read, so device-level lookups work
	 * without a separate query.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, foreignColumnName = COL_DEVICE_ID)
	private DHDevice dhDevice;

	@DatabaseField(columnName = COL_PIC_URL)
	private String picUrl;

	@DatabaseField(columnName = COL_PIC_TYPE)
	private String picType;

	@DatabaseField(columnName = COL_SHARE_STATUS)
	private String shareStatus;

	@DatabaseField(columnName = COL_CAMERA_STATUS)
	private String cameraStatus;

	@DatabaseField(columnName = COL_CAN_BE_UPGRADE)
	private boolean canBeUpgrade;

	/**
	 * Stored as one serialized blob, so DHResolutionsElement must stay Serializable for rows to
	 * save and load. An empty list here is replaced with HD and SD defaults by the getter.
	 */
	@DatabaseField(columnName = COL_RESOLUTIONS, dataType = DataType.SERIALIZABLE)
	private ArrayList<DHResolutionsElement> resolutionsElementList = new ArrayList<DHResolutionsElement>();

	/**
	 * 分享和授权的权限功能列表（逗号隔开）
	 */
	@DatabaseField(columnName = COL_SHARE_FUNCTIONS)
	private String shareFunctions;

	// 通道提醒状态 on-提醒 off-不提醒
	@DatabaseField(columnName = COL_REMIND_STATUS)
	private String remindStatus;

	/**
	 * 当前有无连接热点,exist-有,notExist-无
	 */
	@DatabaseField(columnName = COL_WIFI_LINK_ENABLE)
	private String wifiLinkEnable;

	/**
	 * WIFI名称,如TP-link
	 */
	@DatabaseField(columnName = COL_WIFI_SSID)
	private String wifiSsId;

	/**
	 * 强度,0最弱,5最强
	 */
	@DatabaseField(columnName = COL_WIFI_INTENSITY)
	private String wifiIntensity;

	/**
	 * 强度,单位为dbm
	 */
	@DatabaseField(columnName = COL_WIFI_SIG_STRENGTH)
	private String wifiSigStrength;

	/**
	 * 电量百分比,取值范围0~100,-1设备无该电池
	 */
	@DatabaseField(columnName = COL_ELECTRIC)
	private String electric;

	/**
	 * 碱性电池电量百分比,取值范围0~100
	 */
	@DatabaseField(columnName = COL_ALK_ELEC)
	private String alkElec;

	/**
	 * 锂电池电量百分比,取值范围0~100
	 */
	@DatabaseField(columnName = COL_LIT_ELEC)
	private String litElec;

	@DatabaseField(columnName = COL_LIT_REPORT_TIME)
	private String reportTime;

	/**
	 * 供电类型,当type为空时,默认为battery类型
	 */
	@DatabaseField(columnName = COL_ELECTRIC_TYPE)
	private String electricType;

	/**
	 * 上次离线时间
	 */
	@DatabaseField(columnName = COL_LAST_OFFLINE_TIME)
	private String lastOfflineTime;

	/**
	 * 是否有分享给其他人
	 */
	@DatabaseField(columnName = COL_SHARE_TO_OTHERS)
	private String shareToOthers;

	/**
	 * Serialized as a blob like the resolution list; every value-added-service lookup below reads
	 * its getVarSupportRights() list.
	 */
	@DatabaseField(columnName = COL_VAS_RIGHTS, dataType = DataType.SERIALIZABLE)
	private VasRight vasRights;

	/**
	 * AI人形套餐状态 notExist:未开通套餐，using：开通且没有过期， expired：套餐过期（saas）
	 */
	@DatabaseField(columnName = COL_HUMAN_STRATEGY_STATUS)
	private String humanStrategyStatus;

	/**
	 * humanStrategyStatus=using时,套餐过期时间
	 */
	@DatabaseField(columnName = COL_HUMAN_STRATEGY_EXPIRE_TIME)
	private String humanStrategyExpireTime;

	/**
	 * In-memory split forms of ability and shareFunctions, with no column annotation, so they are
	 * not persisted. Rows filled by ORMLite field reflection leave them null, and the getters then
	 * build them on first use.
	 */
	private List<String> abilityArray;
	private List<String> shareFunctionArray;

	/**
	 * Returns true if the channel's own ability list has the key. Otherwise it falls back to the
	 * parent device's abilities, and returns false if no device is attached.
	 */
	public boolean hasAbilityInDevice(String key) {
		return hasAbility(key) || (this.dhDevice != null && this.dhDevice.hasAbility(key));
	}

	public String getAbility() {
		return ability;
	}

	/**
	 * Null or empty input is ignored, so an existing ability string and its cached list are kept.
	 * Otherwise the cache is rebuilt at once so hasAbility sees the new value.
	 */
	public void setAbility(String ability) {
		if (ability != null && ability.length() != 0) {
			this.ability = ability;
			abilityArray = transferAbilityArrayByStr(ability);
		}
	}

	/**
	 * Builds the list lazily from ability and reuses it afterwards; a null or empty ability gives
	 * an empty list, never null.
	 */
	public List<String> getAbilityArray() {
		if (abilityArray == null) {
			abilityArray = transferAbilityArrayByStr(ability);
		}
		return abilityArray;
	}

	/**
	 * Keeps the caller's list object as the cache and rebuilds the stored string with comma joins.
	 * For example ["AlarmMD","AudioTalk"] becomes "AlarmMD,AudioTalk", while an empty list gives
	 * "".
	 */
	public void setAbilityArray(List<String> abilityArray) {
		this.abilityArray = abilityArray;
		StringBuilder abilityBuilder = new StringBuilder("");
		for (String abilty : abilityArray) {
			abilityBuilder.append(abilty);
			abilityBuilder.append(",");
		}
		if (abilityBuilder.length() != 0) {
			// Drops the trailing comma left by the loop; the length check skips this when the list
			// was empty.
			abilityBuilder.deleteCharAt(abilityBuilder.length() - 1);
		}
		ability = abilityBuilder.toString();
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public void setDhDevice(DHDevice dhDevice) {
		this.dhDevice = dhDevice;
	}

	/**
	 * 根据能力检测集来判断是否有能力
	 */
	public boolean hasAbility(String key) {
		// An empty key returns false before the list is built, so "" never matches a blank token.
		if (TextUtils.isEmpty(key)) {
			return false;
		}
		// Matching is exact and case-sensitive against the comma-split tokens, with no trimming.
		// With ability "AlarmMD, AudioTalk" the token is " AudioTalk", so hasAbility("AudioTalk")
		// returns false.
		List<String> abilityList = getAbilityArray();
		if (abilityList.contains(key)) {
			return true;
		}
		return false;
	}

	/**
	 * 根据分享功能列表来判断是否有分享权限
	 */
	public boolean hasShareFuncion(DHDevice.Function function) {
		// Checked before splitting, so a channel with no share function string has no share
		// permissions.
		if (TextUtils.isEmpty(shareFunctions)) {
			return false;
		}

		List<String> shareFunctionList = getShareFunctionArray();
		// Compares the enum constant's name exactly, so the server string must use the same
		// spelling and case as DHDevice.Function.
		if (shareFunctionList.contains(function.name())) {
			return true;
		}
		return false;
	}

	/**
	 * 多通道设备并且通道能力集中包含对应的能力
	 */
	public boolean hasChannelAbility(String key) {
		// A single-channel device, or a channel with no device attached, always gets false, even
		// when the channel lists the ability.
		if (isMultiChannel()) {
			return hasAbility(key);
		}
		return false;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * 是否支持多路视频
	 */
	public boolean isMultiChannel() {
		// No attached device is treated as single-channel.
		if (dhDevice == null) {
			return false;
		}

		return dhDevice.getChannelNum() > 1;
	}

	public boolean isCanBeUpgrade() {
		return canBeUpgrade;
	}

	public void setCanBeUpgrade(boolean canBeUpgrade) {
		this.canBeUpgrade = canBeUpgrade;
	}

	/**
	 * 通道号
	 */
	public String getChannelId() {
		return channelId;
	}

	/**
	 * 通道号
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	/**
	 * 通道号的整数值，非数字时为0
	 */
	public int getChannelIdInterValue() {
		// Non-numeric ids map to 0, so "A1" gives 0 and "12" gives 12. Channel 0 and a non-numeric
		// id therefore look the same to callers.
		return StringUtils.isNumeric(channelId) ? Integer.valueOf(channelId).intValue() : 0;
	}

	/**
	 * 数据库自增主键
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 设备序列号
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * 设备序列号
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * 通道名称
	 */
	public String getChannelName() {
		return channelName;
	}

	/**
	 * 通道名称
	 */
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getPicType() {
		return picType;
	}

	public void setPicType(String picType) {
		this.picType = picType;
	}

	public List<String> getShareFunctionArray() {
		if (shareFunctionArray == null) {
			// Lazily splits shareFunctions the same way getAbilityArray splits ability, giving an
			// empty list when the string is empty.
			shareFunctionArray = transferShareFunctionArrayByStr(shareFunctions);
		}
		return shareFunctionArray;
	}

	public String getShareFunctions() {
		return shareFunctions;
	}

	public void setShareFunctions(String shareFunctions) {
		// Like setAbility, an empty value is ignored rather than clearing existing share
		// functions.
		if (shareFunctions == null || shareFunctions.length() == 0) {
			return;
		}
		this.shareFunctions = shareFunctions;
		shareFunctionArray = transferShareFunctionArrayByStr(shareFunctions);
	}

	public String getShareStatus() {
		return shareStatus;
	}

	public void setShareStatus(String shareStatus) {
		this.shareStatus = shareStatus;
	}

	public String getCameraStatus() {
		return cameraStatus;
	}

	public boolean isCameraClose() {
		// Returns true only when cameraStatus is exactly "on", matching the label on
		// CameraStatus.on; null or any other value gives false.
		return CameraStatus.on.name().equals(cameraStatus);
	}

	public void setCameraStatus(String cameraStatus) {
		this.cameraStatus = cameraStatus;
	}

	/**
	 * Replaces the current list with a copy of the given entries, so earlier entries, including
	 * the two defaults installed by the getter, are dropped.
	 */
	public void setResolutionsElementList(List<DHResolutionsElement> resolutionsElementList) {
		this.resolutionsElementList = new ArrayList<DHResolutionsElement>(resolutionsElementList);
	}

	public ArrayList<DHResolutionsElement> getResolutionsElementList() {
		// Null and empty are handled alike. The defaults are stored in the field, so later calls
		// return the same list and callers' edits to it persist on this object.
		if (resolutionsElementList == null || resolutionsElementList.isEmpty()) {
			resolutionsElementList = new ArrayList<>();
			DHResolutionsElement dhResolutionsElement = new DHResolutionsElement();
			// 无分辨率列表时默认提供HD和SD两种码流
			dhResolutionsElement.setName("HD");
			// HD maps to stream type 0 and SD to 1, both marked not remote.
			dhResolutionsElement.setStreamType(0);
			dhResolutionsElement.setRemote(false);
			resolutionsElementList.add(dhResolutionsElement);
			DHResolutionsElement dhResolutionsElement1 = new DHResolutionsElement();
			dhResolutionsElement1.setName("SD");
			dhResolutionsElement1.setStreamType(1);
			dhResolutionsElement1.setRemote(false);
			resolutionsElementList.add(dhResolutionsElement1);
		}
		return resolutionsElementList;
	}

	public String getRemindStatus() {
		return remindStatus;
	}

	public void setRemindStatus(String remindStatus) {
		this.remindStatus = remindStatus;
	}

	public String getWifiLinkEnable() {
		return wifiLinkEnable;
	}

	public void setWifiLinkEnable(String wifiLinkEnable) {
		this.wifiLinkEnable = wifiLinkEnable;
	}

	public String getWifiSsId() {
		return wifiSsId;
	}

	public void setWifiSsId(String wifiSsId) {
		this.wifiSsId = wifiSsId;
	}

	public String getWifiIntensity() {
		return wifiIntensity;
	}

	public void setWifiIntensity(String wifiIntensity) {
		this.wifiIntensity = wifiIntensity;
	}

	public String getWifiSigStrength() {
		return wifiSigStrength;
	}

	public void setWifiSigStrength(String wifiSigStrength) {
		this.wifiSigStrength = wifiSigStrength;
	}

	public String getElectric() {
		return electric;
	}

	public void setElectric(String electric) {
		this.electric = electric;
	}

	public String getAlkElec() {
		return alkElec;
	}

	public void setAlkElec(String alkElec) {
		this.alkElec = alkElec;
	}

	public String getLitElec() {
		return litElec;
	}

	public void setLitElec(String litElec) {
		this.litElec = litElec;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public String getElectricType() {
		return electricType;
	}

	public void setElectricType(String electricType) {
		this.electricType = electricType;
	}

	public String getLastOfflineTime() {
		return lastOfflineTime;
	}

	public void setLastOfflineTime(String lastOfflineTime) {
		this.lastOfflineTime = lastOfflineTime;
	}

	/**
	 * Builds a multi-line debug dump with each field as a label line followed by "name = value".
	 * Fields such as channelCode, canBeUpgrade, vasRights and the resolution list are not
	 * included.
	 */
	public String deviceInfoString() {
		StringBuilder sb = new StringBuilder();
		sb.append("================通道信息数据=================::\n").append("ID,自增长，数据库主键::\n").append("id = ").append(id)
				.append("\n").append("设备序列号::\n").append("deviceId = ").append(deviceId).append("\n")
				.append("通道号::\n").append("channelId = ").append(channelId).append("\n").append("通道名称::\n")
				.append("channelName = ").append(channelName).append("\n").append("通道能力集 如AlarmMD,AudioTalk 逗号隔开::\n")
				.append("ability = ").append(ability).append("\n").append("远程通道状态 online-在线 offline-在线 close-未配置 sleep-休眠::\n")
				.append("status = ").append(status).append("\n").append("封面缩略图URL::\n").append("picUrl = ")
				.append(picUrl).append("\n").append("封面缩略图类型::\n").append("picType = ").append(picType).append("\n")
				.append("被分享状态 share-别人分享 auth-别人授权 shareAndAuth-别人分享和授权::\n").append("shareStatus = ").append(shareStatus).append("\n")
				.append("humanStrategyStatus=using时,套餐过期时间yyyyMMddTHHmmssZ格式（saas::\n").append("humanStrategyExpireTime = ").append(humanStrategyExpireTime).append("\n")
				.append("AI 人形套餐状态 notExist:未开通套餐，using：开通且没有过期， expired：套餐过期（saas）::\n").append("humanStrategyStatus = ").append(humanStrategyStatus).append("\n")
				.append("分享和授权的权限功能列表（逗号隔开）::\n").append("shareFunctions = ").append(shareFunctions).append("\n")
				.append("遮罩状态，on-打开 off-关闭::\n").append("cameraStatus = ").append(cameraStatus).append("\n")
				.append("当前有无连接热点,exist-有,notExist-无::\n").append("wifiLinkEnable = ").append(wifiLinkEnable).append("\n")
				.append("WIFI名称,如TP-link::\n").append("wifiSsId = ").append(wifiSsId)
				.append("\n").append("强度,0最弱,5最强::\n")
				.append("wifiIntensity = ").append(wifiIntensity).append("\n").append("强度,单位为dbm::\n")
				.append("wifiSigStrength = ").append(wifiSigStrength).append("\n").append("供电类型,当type为空时,默认为battery类型::\n")
				.append("electricType = ").append(electricType).append("\n").append("电量百分比,取值范围0-100,-1设备无该电池::\n")
				.append("electric = ").append(electric).append("\n").append("碱性电池电量百分比,取值范围0-100,-1设备无该电池::\n")
				.append("alkElec = ").append(alkElec).append("\n").append("锂电池电量百分比,取值范围0-100,-1设备无该电池::\n")
				.append("litElec = ").append(litElec).append("\n").append("上报时间,yyyyMMddTHHmmss时间格式::\n")
				.append("reportTime = ").append(reportTime).append("\n").append("通道最后一次离线的时间，时间格式yyyyMMddTHHmmssZ时间格式::\n")
				.append("lastOfflineTime = ").append(lastOfflineTime).append("\n").append("提醒状态，off-不提醒，on-提醒::\n")
				.append("remindStatus = ").append(remindStatus).append("\n").append("分享给他人的标志，shareToOthers-已经分享给他人，none-没有分享给他人::\n")
				.append("shareToOthers = ").append(shareToOthers).append("\n").append("================客户端本地缓存字段=================")
				.append("公开到期时间，UNIX时间戳，单位秒。为0表示设置为非公共视频::\n");
		return sb.toString();
	}

	/**
	 * Splits on commas with no trimming and no removal of empty tokens, so "a,,b" yields "a", ""
	 * and "b"; empty input yields an empty list.
	 */
	private List<String> transferAbilityArrayByStr(String abilityStr) {
		List<String> abilityList = new ArrayList<String>();
		if (TextUtils.isEmpty(abilityStr)) {
			return abilityList;
		}
		String[] abilityString = abilityStr.split(",");
		Collections.addAll(abilityList, abilityString);
		return abilityList;
	}

	private List<String> transferShareFunctionArrayByStr(String shareFunctionStr) {
		List<String> shareFunctionList = new ArrayList<String>();
		if (TextUtils.isEmpty(shareFunctionStr)) {
			return shareFunctionList;
		}
		String[] shareFunctionString = shareFunctionStr.split(",");
		Collections.addAll(shareFunctionList, shareFunctionString);
		return shareFunctionList;
	}

	@Override
	public String getUuid() {
		// Passes shareStatus to the builder alongside deviceId and channelId, so the share state
		// is part of the identifier.
		return DeviceCodeUtils.buildUuid(deviceId, channelId, shareStatus);
	}

	/**
	 * 是否由别人分享的设备
	 */
	public boolean isShared() {
		// Any non-empty shareStatus counts as shared, including "auth", which isAuthed also
		// accepts.
		if (TextUtils.isEmpty(shareStatus)) {
			return false;
		}

		return true;
	}

	/**
	 * 是否由别人授权的设备
	 */
	public boolean isAuthed() {
		// Case-insensitive, so "Auth" or "SHAREANDAUTH" also count. Plain "share" returns false
		// here while isShared returns true.
		return ShareStatus.auth.name().equalsIgnoreCase(shareStatus)
				|| ShareStatus.shareAndAuth.name().equalsIgnoreCase(shareStatus);
	}

	@Override
	public Object clone() {
		DHChannel o = null;
		try {
			// If the superclass refuses to clone, the stack trace is printed and null is returned,
			// so callers must handle a null result.
			o = (DHChannel) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	public DeviceEletricInfo getElectricInfo() {
		// Returns null only when all three battery levels are empty. If any one is present, an
		// info object is built, with electricType and reportTime copied even if they are null.
		if (TextUtils.isEmpty(alkElec) && TextUtils.isEmpty(electric) && TextUtils.isEmpty(litElec)) {
			return null;
		}

		DeviceEletricInfo deviceEletricInfo = new DeviceEletricInfo();
		deviceEletricInfo.setAlkElec(alkElec);
		deviceEletricInfo.setElectric(electric);
		deviceEletricInfo.setLitElec(litElec);
		deviceEletricInfo.setType(electricType);
		deviceEletricInfo.setReportTime(reportTime);
		return deviceEletricInfo;
	}

	public boolean isOnlineOrSleep() {
		// Exact, case-sensitive comparison with the ChannelState names; "close", "offline", null
		// or differently cased values return false.
		return ChannelState.online.name().equals(status) || ChannelState.sleep.name().equals(status);
	}

	public boolean isStreamEncrypt() {
		// Checks the channel first and then its device, so encryption declared on either level
		// counts.
		return hasAbilityInDevice("HSEncrypt");
	}

	public String getStorageStrategyStatus() {
		// Returns "" instead of null when no rights were loaded, so callers can compare the result
		// directly.
		if (vasRights != null) {
			return vasRights.getVasCurrentStatus();
		}
		return "";
	}

	public boolean hasSharedToOthers() {
		return ShareToOthersState.shareToOthers.name().equalsIgnoreCase(shareToOthers);
	}

	public void setVasRights(VasRight vasRights) {
		this.vasRights = vasRights;
	}

	public VasRight getVasRights() {
		return vasRights;
	}

	/**
	 * Returns the first entry whose rightName matches the enum name ignoring case. It returns null
	 * for a null argument, missing or empty rights, or no match. Because this overload shares its
	 * name with the RightType one, a bare null argument will not compile without a cast.
	 */
	public VasRight.VasSupportRight getVasRight(VasRight.VasSupportRight.RightName rightName) {
		if (rightName == null) {
			return null;
		}

		if (vasRights == null || vasRights.getVarSupportRights() == null || vasRights.getVarSupportRights().isEmpty()) {
			return null;
		}

		List<VasRight.VasSupportRight> vasRightAllList = vasRights.getVarSupportRights();
		for (VasRight.VasSupportRight vasRight : vasRightAllList) {
			if (rightName.name().equalsIgnoreCase(vasRight.getRightName())) {
				return vasRight;
			}
		}

		return null;
	}

	/**
	 * Same scan as the RightName lookup, but reports only whether a match exists.
	 */
	public boolean hasVasRight(VasRight.VasSupportRight.RightName rightName) {
		if (rightName == null) {
			return false;
		}

		if (vasRights == null || vasRights.getVarSupportRights() == null || vasRights.getVarSupportRights().isEmpty()) {
			return false;
		}

		List<VasRight.VasSupportRight> vasRightAllList = vasRights.getVarSupportRights();
		for (VasRight.VasSupportRight vasRight : vasRightAllList) {
			if (rightName.name().equalsIgnoreCase(vasRight.getRightName())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Like the RightName lookup but matches on getRightType(), returning the first entry of that
	 * type ignoring case.
	 */
	public VasRight.VasSupportRight getVasRight(VasRight.VasSupportRight.RightType rightType) {
		if (rightType == null) {
			return null;
		}

		if (vasRights == null || vasRights.getVarSupportRights() == null || vasRights.getVarSupportRights().isEmpty()) {
			return null;
		}

		List<VasRight.VasSupportRight> vasRightAllList = vasRights.getVarSupportRights();
		for (VasRight.VasSupportRight vasRight : vasRightAllList) {
			if (rightType.name().equalsIgnoreCase(vasRight.getRightType())) {
				return vasRight;
			}
		}

		return null;
	}

	/**
	 * Boolean form of the RightType lookup, with the same guards, so null input or no rights give
	 * false.
	 */
	public boolean hasVasRight(VasRight.VasSupportRight.RightType rightType) {
		if (rightType == null) {
			return false;
		}

		if (vasRights == null || vasRights.getVarSupportRights() == null || vasRights.getVarSupportRights().isEmpty()) {
			return false;
		}

		List<VasRight.VasSupportRight> vasRightAllList = vasRights.getVarSupportRights();
		for (VasRight.VasSupportRight vasRight : vasRightAllList) {
			if (rightType.name().equalsIgnoreCase(vasRight.getRightType())) {
				return true;
			}
		}

		return false;
	}

	public String getHumanStrategyStatus() {
		return humanStrategyStatus;
	}

	public void setHumanStrategyStatus(String humanStrategyStatus) {
		this.humanStrategyStatus = humanStrategyStatus;
	}

	public String getHumanStrategyExpireTime() {
		return humanStrategyExpireTime;
	}

	public void setHumanStrategyExpireTime(String humanStrategyExpireTime) {
		this.humanStrategyExpireTime = humanStrategyExpireTime;
	}

	public enum StreamType {
		P2P_IN_CACHE, P2P, RTSP
	}

	/**
	 * Mirrors the values documented on the humanStrategyStatus field; the field itself is stored
	 * as a plain string.
	 */
	public enum HumanStrategyStatus {
		notExist, using, expired
	}

	public enum CoverMode {
		auto, custom
	}

	public enum StorageStatus {
		notExist, using, expired, soonExpire
	}

	public String getShareToOthers() {
		return shareToOthers;
	}

	public void setShareToOthers(String shareToOthers) {
		this.shareToOthers = shareToOthers;
	}
}
