/*
 * Holds the latest message for one device channel or child, along with its unread count, on top of
 * the common UniMessageInfo fields. getUuid joins product id, device id, child id and child type
 * into a "$"-separated key. childType is kept as an int ordinal of ChildType, defaulting to
 * Channel. Some fields are public and can be set directly as well as through their setters.
 */
package com.lc.message.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UniChannelLatestMessageInfo extends UniMessageInfo {
	/**
	 * 加密SN
	 */
	public String encryptSecret;
	/**
	 * 一个事件对应的警报类型
	 */
	private String mAlarmMessageType;
	/**
	 * Starts as "", and getProductId also maps null to "", so getUuid never puts "null" in the
	 * product slot.
	 */
	private String mProductId = "";

	private int mUnReadCount;

	private String mDeviceId;
	private String mChildId;
	/**
	 * Holds a ChildType ordinal: Channel 0, Ap 1, BoxChild 2, Bluetooth 3. setChildType stores any
	 * int unchecked.
	 */
	private int childType = ChildType.Channel.ordinal();

	private String mName;
	private List<String> mPicurlArray = new ArrayList<>();

	private String lrecordStopTime;
	private List<String> smartDetectList = new ArrayList<>();
	private String remark;

	private String mApType;

    /**
     * 失败页的 URL
     */
    public List<String> errorPageUrls;
    /**
     * 默认skipUrl
     */
    public String defaultSkipUrl;

    private boolean hasLinkage;
	
	private static final long serialVersionUID = 1L;

	/**
	 * The order of constants matters, because ordinals are what childType stores and getUuid
	 * prints.
	 */
	public enum ChildType {
		Channel, Ap, BoxChild, Bluetooth;
	}
	private String skipUrl;

	public String type;
	public Skip skipBluetooth;
	/**
	 * Defaults to -1 until setRef is called.
	 */
	private int ref = -1;

	private String message;

	public UniChannelLatestMessageInfo() {
		super();
	}

	public String getAlarmMessageType() {
		return mAlarmMessageType;
	}

	public String getApType() {
		return mApType;
	}

	public String getChildId() {
		return mChildId;
	}

	public int getChildType() {
		return childType;
	}

	public String getDefaultSkipUrl() {
		return defaultSkipUrl;
	}

	public String getDeviceId() {
		return mDeviceId;
	}

	public String getEncryptSecret() {
		return encryptSecret;
	}

	public List<String> getErrorPageUrls() {
		return errorPageUrls;
	}

	public String getLrecordStopTime() {
		return lrecordStopTime;
	}

	public String getMessage() {
		return message;
	}

	public String getName() {
		return mName;
	}

	public List<String> getPicurlArray() {
		return mPicurlArray;
	}

	public String getProductId() {
		return TextUtils.isEmpty(mProductId) ? "" : mProductId;
	}

	public int getRef() {
		return ref;
	}

	public String getRemark() {
		return remark;
	}

	public Skip getSkipBluetooth() {
		return skipBluetooth;
	}

	/**
	 * Returns the raw URL; no title, language or time parameters are added here.
	 */
	public String getSkipUrl() {
		return skipUrl;
	}

	public List<String> getSmartDetectList() {
		return smartDetectList;
	}

	public String getType() {
		return type;
	}
	
	public int getUnReadCount() {
		return mUnReadCount;
	}
	
	@Override
	public String getUuid() {
		// With an empty product id, device "D1", null child id and the default childType, the key
		// is "$D1$-1$0"; a null child id is written as "-1".
		return getProductId() + "$" + mDeviceId + "$" + (mChildId == null ? "-1" : mChildId) + "$" + childType;
	}
	public boolean isHasLinkage() {
		return hasLinkage;
	}
	public void setAlarmMessageType(String mAlarmMessageType) {
		this.mAlarmMessageType = mAlarmMessageType;
	}
	public void setApType(String mApType) {
		this.mApType = mApType;
	}
	public void setChildId(String mChildId) {
		this.mChildId = mChildId;
	}
	public void setChildType(int childType) {
		this.childType = childType;
	}
	public void setDefaultSkipUrl(String defaultSkipUrl) {
		this.defaultSkipUrl = defaultSkipUrl;
	}
	public void setDeviceId(String mDeviceId) {
		this.mDeviceId = mDeviceId;
	}
	public void setEncryptSecret(String encryptSecret) {
		this.encryptSecret = encryptSecret;
	}
	public void setErrorPageUrls(List<String> errorPageUrls) {
		this.errorPageUrls = errorPageUrls;
	}
	public void setHasLinkage(boolean hasLinkage) {
		this.hasLinkage = hasLinkage;
	}
	public void setLrecordStopTime(String lrecordStopTime) {
		this.lrecordStopTime = lrecordStopTime;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setName(String mName) {
		this.mName = mName;
	}
	public void setPicurlArray(List<String> mPicurlArray) {
		this.mPicurlArray = mPicurlArray;
	}
	public void setProductId(String mProductId) {
		this.mProductId = mProductId;
	}

	public void setRef(int ref) {
		this.ref = ref;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSkipBluetooth(Skip skipBluetooth) {
		this.skipBluetooth = skipBluetooth;
	}
	public void setSkipUrl(String skipUrl) {
		this.skipUrl = skipUrl;
	}
	public void setSmartDetectList(List<String> smartDetectList) {
		// Unlike the alarm class, null is stored, so getSmartDetectList can return null after this
		// call.
		this.smartDetectList = smartDetectList;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public void setUnReadCount(int mCount) {
		this.mUnReadCount = mCount;
	}
}
