/*
 * A serializable value object that carries one device's data between the app's layers. It holds
 * identity, login, channel, playback, cover-image, sharing, Wi-Fi and capability details. Almost
 * every member is a plain getter/setter pair with no validation. Only two kinds of value are
 * derived. The status string becomes a boolean in isOnline(). The capability data is kept twice,
 * as the list ability and as the comma-joined string abiStr. setAbility, setAbilityString and
 * setAbiStr each update both forms, but they differ in how they treat empty input.
 */
package com.mm.android.logic.db;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Object fields start as null and int fields as 0 until a setter runs. setIsOnline is the only
 * setter that rewrites its argument before storing it.
 */
public class Device implements Serializable{
	/**
	 * Fixed at 1 so the stream id stays the same when fields change. For a Device to serialize,
	 * every element stored in its lists (SharedAccount, ApInfo, String) must be serializable too.
	 */
	private static final long serialVersionUID = 1L;

    private String deviceName;

    private String sn;
    private String userName;
    private String passWord;
    private String port;

    private String alarmSunscription;
    /**
     * Raw status text. isOnline() reads it as true only for "online" or "sleep", in any letter
     * case.
     */
    private String isOnline;
    
    private String devVer;
    private int channelCount;
    private int previewType;
    private int playbackType;
    private int sort;
    private int devType;
    private int devPlatform;
    private int hasAccounts;
    private int areaIndex;
    private int isShared;
    private int encryptMode;
    
    private String devCoverPath;
    private String devCoverMd5;
    private int devCoverMode;
    private int isCoverNeedDown;
    
    private String capacity;
    
    private String fromAccount;

    private String cloudFreePwd;

    private String beginSunTime;
    private String endSumTime;
    private int timeZone;

    /**
     * This pair reads and writes the devType field under the name DeviceType, and no getDevType
     * exists, so callers must use these names.
     */
    public int getDeviceType() {
		return devType;
	}

	public void setDeviceType(int devType) {
		this.devType = devType;
	}

	public String getDevCoverPath() {
        return devCoverPath;
    }

    public void setDevCoverPath(String devCoverPath) {
        this.devCoverPath = devCoverPath;
    }

    public String getDevCoverMd5() {
        return devCoverMd5;
    }

    public void setDevCoverMd5(String devCoverMd5) {
        this.devCoverMd5 = devCoverMd5;
    }

    public int getDevCoverMode() {
        return devCoverMode;
    }

    public void setDevCoverMode(int devCoverMode) {
        this.devCoverMode = devCoverMode;
    }

    public int getIsCoverNeedDown() {
        return isCoverNeedDown;
    }

    public void setIsCoverNeedDown(int isCoverNeedDown) {
        this.isCoverNeedDown = isCoverNeedDown;
    }

    /**
     * The list fields are stored and returned by reference, not copied, so a caller that changes a
     * returned list changes this Device.
     */
    private List<String> channelNames;
    private int storageState;

    private List<SharedAccount> shareAccounts;

    private List<String> ability;

    public String getIsOnline() {
        return isOnline;
    }

    /**
     * A null status gives false. Otherwise the text must equal "online" or "sleep" ignoring case,
     * so "ONLINE" or "Sleep" give true and "offline" or "" give false. A sleeping device therefore
     * counts as online.
     */
    public boolean isOnline() {
        if (isOnline == null) {
            return false;
        }
        return "online".equalsIgnoreCase(isOnline.toLowerCase()) || "sleep".equalsIgnoreCase(isOnline.toLowerCase());
    }

    /**
     * Null is stored as "", so after this call getIsOnline never returns null and isOnline()
     * returns false for it.
     */
    public void setIsOnline(String isOnline) {
        if (isOnline == null)
            isOnline = "";
        this.isOnline = isOnline;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getAlarmSunscription() {
        return alarmSunscription;
    }

    public void setAlarmSunscription(String alarmSunscription) {
        this.alarmSunscription = alarmSunscription;
    }

    public int getSort() {
        return sort;
    }
    
    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getSN() {
        return sn;
    }

    public void setSN(String sn) {
        this.sn = sn;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public int getPreviewType() {
        return previewType;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    public int getPlaybackType() {
        return playbackType;
    }

    public void setPlaybackType(int playbackType) {
        this.playbackType = playbackType;
    }

    public String getDevVer() {
        return devVer;
    }

    public void setDevVer(String devVer) {
        this.devVer = devVer;
    }

    public List<String> getChannelNames() {
        return channelNames;
    }

    public void setChannelNames(List<String> channelNames) {
        this.channelNames = channelNames;
    }

    public int getHasAccounts() {
        return hasAccounts;
    }

    public void setHasAccounts(int hasAccounts) {
        this.hasAccounts = hasAccounts;
    }

    public int getIsShared() {
        return isShared;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public List<SharedAccount> getShareAccounts() {
        return shareAccounts;
    }

    public void setShareAccounts(List<SharedAccount> shareAccounts) {
        this.shareAccounts = shareAccounts;
    }

    public int getDevPlatform() {
        return devPlatform;
    }

    public void setDevPlatform(int devPlatform) {
        this.devPlatform = devPlatform;
    }

    public String getCloudFreePwd() {
        return cloudFreePwd;
    }

    public void setCloudFreePwd(String cloudFreePwd) {
        this.cloudFreePwd = cloudFreePwd;
    }

    public String getBeginSunTime() {
        return beginSunTime;
    }

    public void setBeginSunTime(String beginSunTime) {
        this.beginSunTime = beginSunTime;
    }

    public String getEndSumTime() {
        return endSumTime;
    }

    public void setEndSumTime(String endSumTime) {
        this.endSumTime = endSumTime;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    public void setOpenChannelsArray(String openChannelsArray) {
        this.openChannelsArray = openChannelsArray;
    }

    public void setStorageState(int storageState) {
        this.storageState = storageState;
    }

    public String getOpenChannelsArray() {
        return openChannelsArray;
    }

    public int getStorageState() {
        return storageState;
    }

    public int getRtspPort() {
        return rtspPort;
    }

    public void setRtspPort(int rtspPort) {
        this.rtspPort = rtspPort;
    }

    public List<String> getAbility() {
        return ability;
    }
    

    /**
     * Keeps abiStr in step by joining the new list straight away, so a null or empty list sets
     * abiStr to "" rather than null. The list object itself is kept, so later calls to
     * setAbilityString or setAbiStr clear and refill this same list.
     */
    public void setAbility(List<String> ability) {
        this.ability = ability;
        abiStr = getAbilityString();
    }

    /**
     * Rebuilds the text from the list on each call instead of returning abiStr. Each entry is
     * followed by a comma and the final comma is removed, so [a, b] gives "a,b", [a] gives "a",
     * and a null or empty list gives "". An entry that itself contains a comma comes back as two
     * entries when the text is parsed again.
     */
    public String getAbilityString() {
        String string = "";
        if (ability == null || ability.size() == 0)
            return string;
        StringBuilder sBuilder = new StringBuilder("");
        for (String abi : ability) {
            sBuilder.append(abi);
            sBuilder.append(",");
        }
        if(sBuilder.length()!=0)
            sBuilder.deleteCharAt(sBuilder.length()-1);
        string = sBuilder.toString();
        return string;
    }

    /**
     * Parses comma-separated text into the list, replacing its contents in place, then stores the
     * text in abiStr. Null or empty text returns before anything is touched, so both forms keep
     * their old values. String.split drops trailing empty pieces: "a,b," gives [a, b], while
     * "a,,b" gives [a, "", b].
     */
    public void setAbilityString(String abiStr) {
        if (abiStr == null || abiStr.length() == 0) {
            return;
        }
        String[] abiArray = abiStr.split(",");
        if (ability == null) {
            ability = new ArrayList<String>();
        }
        ability.clear();
        for (String string : abiArray) {
            ability.add(string);
        }
        this.abiStr = abiStr;

    }
    private String openChannelsArray;
    /**
     * 真身端口
     */
    private int rtspPort;

    private String panoUrl;
    public String getPanoUrl() {
        return panoUrl;
    }

    public void setPanoUrl(String panoUrl) {
        this.panoUrl = panoUrl;
    }
    /**
     * Returns the stored list itself, like the other list getters.
     */
    public List<ApInfo> getApList() {
        return apList;
    }

    public void setApList(List<ApInfo> apList) {
        this.apList = apList;
    }

    // 热点列表
    private List<ApInfo> apList;


	private String classOfDevice;

    public String getClassOfDevice() {
        return classOfDevice;
    }

    public void setClassOfDevice(String classOfDevice) {
        this.classOfDevice = classOfDevice;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public String getDeviceEncryptPwd() {
        return deviceEncryptPwd;
    }

    public void setDeviceEncryptPwd(String deviceEncryptPwd) {
        this.deviceEncryptPwd = deviceEncryptPwd;
    }

    private String deviceEncryptPwd;

    /**
     * The comma-joined copy of ability. getAbiStr returns it as stored, while getAbilityString
     * recomputes it from the list each time.
     */
    private String abiStr;

    public String getAbiStr() {
        return abiStr;
    }

    /**
     * Unlike setAbilityString, this stores the text before checking it. So null or "" does replace
     * abiStr while the list keeps its previous entries, and getAbiStr may then differ from
     * getAbilityString. Non-empty text rebuilds the list in place, split on commas.
     */
    public void setAbiStr(String abiStr) {
        this.abiStr = abiStr;
        if (abiStr == null || abiStr.length() == 0) {
            return;
        }
        String[] abiArray = abiStr.split(",");
        if (ability == null) {
            ability = new ArrayList<String>();
        }
        ability.clear();
        for (String string : abiArray) {
            ability.add(string);
        }
    }
    private int alarmLocalCount;

    public int getAlarmLocalCount() {
        return alarmLocalCount;
    }

    public void setAlarmLocalCount(int count) {
        this.alarmLocalCount = count;
    }

    private String electricType;

    public String getElectricType() {
        return electricType;
    }

    public void setElectricType(String electricType) {
        this.electricType = electricType;
    }

    private int electric;

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }
    /**
     * 设备是否是配网模式
     */

	public boolean isWifiLinkEnable() {
        return wifiLinkEnable == 1;
    }

    public void setWifiLinkEnable(int wifiLinkEnable) {
        this.wifiLinkEnable = wifiLinkEnable;
    }

    private int wifiLinkEnable;


    /**
     * WiFi名称
     */
    private String wifiSSID;

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public int getWifiIntensity() {
        return wifiIntensity;
    }

    public void setWifiIntensity(int wifiIntensity) {
        this.wifiIntensity = wifiIntensity;
    }

    private int wifiIntensity;
    /**
     * Stored as given with no range check; it reads 0 until set.
     */
    private int devGeneration;
    public int getDevGeneration() {
        return devGeneration;
    }

    public void setDevGeneration(int devGeneration) {
        this.devGeneration = devGeneration;
    }


    //设备型号
    private String devModelName;

    public String getDevModelName() {
        return devModelName;
    }

    public void setDevModelName(String devModelName) {
        this.devModelName = devModelName;
    }
	/**
	 * Kept as raw text. Nothing in this class parses it or relates it to beginSunTime, endSumTime
	 * or timeZone.
	 */
	private String sumTimeMode;
	public String getSumTimeMode() {
		return sumTimeMode;
	}

	public void setSumTimeMode(String sumTimeMode) {
		this.sumTimeMode = sumTimeMode;
	}
}
