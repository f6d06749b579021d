/*
 * Holds one alarm message's data on top of the common fields in UniMessageInfo: device and child
 * ids, picture URLs, cloud record details, detection results, label and view action strings.
 * Identity rests on the inherited id alone, because equals and hashCode both read only getId, so
 * two instances with the same id collapse into one entry in sets and maps. getSkipUrl builds a
 * jump URL from skipUrl plus the title, client language and message time. updateDetect edits the
 * detects list in place. Several string getters return "" rather than null or empty.
 */
package com.lc.message.bean;

import android.text.TextUtils;

import com.telberen.client.TelberenClientEnvironment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UniAlarmMessageInfo extends UniMessageInfo {
	private String deviceId;
	private String childId;
	private String childType;
	private String name;
	// 报警消息类型
	private String mUniAlarmMessageType;
	private List<String> picurlArray = new ArrayList<String>();
	private boolean hasCloudRecord;
	private long recordId;
	private String encryptSecret;
	private String remark;
	/**
	 * Defaults to -1 until setRef is called.
	 */
	private int ref = -1;
	private String skipUrl;
	// 弹框上面显示的message
	private String message;
	private String lrecordStopTime;
	private boolean isStopSosAlarm;
	//是否有联动
	private boolean mHasLinkage;
    //标签，可选
    private String labelType;
    private String region;
    private String mDescription;
    /**
     * Starts as an empty list, and setSmartDetectList ignores null, so getSmartDetectList does not
     * return null.
     */
    private List<String> smartDetectList = new ArrayList<>();
    private int queryFlag;
    private long serverTime;
    private String subType;
    /**
     * 是否是上报错误异常，这条ALARM消息
     */
    private boolean isReportErrorAlarm;
    /**
     * Starts null and has no default list, so setDetects must be called before updateDetect.
     */
    private List<Detect> detects;
    private int notifyId;
    private List<String> action;
    private String productId;

    /**
     * getLabelType and setLabelType use plain strings, so nothing here checks labelType against
     * these constants.
     */
    public static enum LabelType {
		allAlarm, motionAlarm, humanAlarm, faceAlarm, carAlarm, abSoundAlarm, petAlarm, callAlarm, packageAlarm, cryingAlarm, other;
	}
    private boolean hasThumbUrl = false;
    private boolean hasMoreInfo = false;
    public static enum ViewAction {
        recordView, linkageView, callView, detailsView, subpageView, deviceHomeView, picturesView, invalidView;
    }

    public static enum SmartDetect {
        persons, pets, vehicles, packages;
    }

    /**
     * Stored as a String and defaults to the name of recordView; setViewAction keeps any string,
     * not only ViewAction names.
     */
    private String mViewAction = ViewAction.recordView.name();
    public UniAlarmMessageInfo() {
        super();
    }

	@Override
	public Object clone() {
		// Stays null if super.clone() throws; the exception is printed and null is returned.
		UniAlarmMessageInfo copy = null;
		try {
			copy = (UniAlarmMessageInfo)super.clone();
			// Only the picture list is replaced; every other reference field, such as detects and
			// smartDetectList, is whatever super.clone() placed in the copy.
			if (picurlArray != null) {
				// The pictures are copied into a new ArrayList, whatever List type
				// setPicurlArray was given.
				List<String> list = new ArrayList<String>(picurlArray);
				copy.setPicurlArray(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return copy;
	}
	
	@Override
    public boolean equals(Object obj) {
        if (this == obj) {
	        return true;
        }
        if (obj == null) {
	        return false;
        }
        // Comparing exact classes means an instance of a subclass never equals an instance of this
        // class.
        if (getClass() != obj.getClass()) {
	        return false;
        }
		UniAlarmMessageInfo other = (UniAlarmMessageInfo)obj;
	    // Only the id is compared. hashCode hashes only the id, so two objects that are equal
	    // here produce the same hash code.
	    if (other.getId() != this.getId()) {
	        return false;
	    }
	    return true;
    }


	public List<String> getAction() {
		return action;
	}
	public String getAlarmMessageType() {
		// Returns "" for null or empty, so callers can compare the result without a null check.
		return TextUtils.isEmpty(mUniAlarmMessageType) ? "" : mUniAlarmMessageType;
	}
	
	public String getChildId() {
		return childId;
	}

	public String getChildType() {
		return childType;
	}

	public String getDescription() {
		return mDescription;
	}

	public List<Detect> getDetects() {
		return detects;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getEncryptSecret() {
		return encryptSecret;
	}

	public String getLabelType() {
		return TextUtils.isEmpty(labelType) ? "" : labelType;
	}

	public String getLrecordStopTime() {
		return lrecordStopTime;
	}

	public String getMessage() {
		return message;
	}

	public String getName() {
		return name;
	}
	
	public int getNotifyId() {
		return notifyId;
	}

	public List<String> getPicurlArray() {
		return picurlArray;
	}

	public String getProductId() {
		return TextUtils.isEmpty(productId) ? "" : productId;
	}

	public int getQueryFlag() {
		return queryFlag;
	}

	public long getRecordId() {
		return recordId;
	}

	public int getRef() {
		return ref;
	}

	public String getRegion() {
		return region;
	}

	public String getRemark() {
		return remark;
	}

	public long getServerTime() {
		return serverTime;
	}

	/**
	 * Returns the stored URL untouched, without the parameters that getSkipUrl appends.
	 */
	public String getSkip() {
		return skipUrl;
	}

	/**
	 * Appends title, language and msgTime parameters unless the URL already mentions a title. For
	 * example, "page?id=5" becomes "page?id=5&title=T&language=L&msgTime=N", while "page" becomes
	 * "page?title=T&language=L&msgTime=N". Null or empty skipUrl is returned as is.
	 */
	public String getSkipUrl() {
		String url = skipUrl;
		if (!TextUtils.isEmpty(url)) {
			// The check looks for "title" anywhere in the string, so any such occurrence returns
			// the URL unchanged.
			if (url.contains("title")) {
				return url;
			} else if (url.contains("?")) {
				// msgTime comes from getTime(), which prefers the parsed timeStr over the numeric
				// time field.
				url = url + "&title=" + getTitle() + "&language=" + TelberenClientEnvironment.getClientUaLanguage() + "&msgTime=" + (getTime());
			} else {
				url = url + "?title=" + getTitle() + "&language=" + TelberenClientEnvironment.getClientUaLanguage() + "&msgTime=" + (getTime());
			}
		}
		return url;
	}

	public List<String> getSmartDetectList() {
		return smartDetectList;
	}

	public String getSubType() {
		return subType;
	}

	public String getViewAction() {
		return mViewAction;
	}

	public boolean hasCloudRecord() {
		return hasCloudRecord;
	}

	public boolean hasLinkage() {
		return mHasLinkage;
	}

	public boolean hasMute(){
		// Substring match: any subType containing "mute" returns true, and a null subType returns
		// false.
		return this.subType != null && this.subType.contains("mute");
	}

	@Override
    public int hashCode() {
	    final int prime = 31;
	    int result = 1;
	    // Hashes the decimal text of the id. For id 7, "7".hashCode() is 55, so the result is 31 *
	    // 1 + 55 = 86.
	    result = prime * result + String.valueOf(getId()).hashCode();
	    return result;
    }

	public boolean isHasMoreInfo() {
		return hasMoreInfo;
	}

	public boolean isHasThumbUrl() {
		return hasThumbUrl;
	}

	public boolean isStopSosAlarm() {
		return isStopSosAlarm;
	}

	public void setAction(List<String> action) {
		this.action = action;
	}

	public void setAlarmMessageType(String alarmMessageType) {
		mUniAlarmMessageType = alarmMessageType;
	}

	public void setChildId(String childId) {
		this.childId = childId;
	}

	public void setChildType(String childType) {
		this.childType = childType;
	}

	public void setDescription(String description) {
		this.mDescription = description;
	}
	
	public void setDetects(List<Detect> detects) {
		this.detects = detects;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setEncryptSecret(String encryptSecret) {
		this.encryptSecret = encryptSecret;
	}
	
	public void setHasCloudRecord(boolean hasCloudRecord) {
		this.hasCloudRecord = hasCloudRecord;
	}

	public void setHasLinkage(boolean hasLinkage) {
		mHasLinkage = hasLinkage;
	}

	public void setHasMoreInfo(boolean hasMoreInfo) {
		this.hasMoreInfo = hasMoreInfo;
	}

	public void setHasThumbUrl(boolean hasThumbUrl) {
		this.hasThumbUrl = hasThumbUrl;
	}
	public void setLabelType(String labelType) {
		this.labelType = labelType;
	}
	public void setLrecordStopTime(String lrecordStopTime) {
		this.lrecordStopTime = lrecordStopTime;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public void setNotifyId(int notifyId) {
		this.notifyId = notifyId;
	}

	public void setPicurlArray(List<String> picurlArray) {
		this.picurlArray = picurlArray;
	}
	 
	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setQueryFlag(int queryFlag) {
		this.queryFlag = queryFlag;
	}

	public void setRecordId(long recordId) {
		this.recordId = recordId;
	}
	public void setRef(int ref) {
		this.ref = ref;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	public void setSkipUrl(String url) {
		skipUrl = url;
	}

	public void setSmartDetectList(List<String> smartDetectList) {
		// A null argument keeps the current list.
		if (smartDetectList == null) {
			return;
		}
		this.smartDetectList = smartDetectList;
	}
	public void setStopSosAlarm(boolean isStopSosAlarm) {
		this.isStopSosAlarm = isStopSosAlarm;
	}
	public void setSubType(String subType) {
		this.subType = subType;
	}

	public void setViewAction(String action) {
		mViewAction = action;
	}
	@Override
    public String toString() {
	    // Inherited type, body and title are included through their accessors; the picture URLs,
	    // skip URL, encrypt secret and detects are not printed.
	    StringBuilder builder = new StringBuilder();
	    builder.append("UniAlarmMessageInfo{")
	    .append(", deviceId='").append(deviceId).append('\'')
	    .append(", childId='").append(childId).append('\'')
	    .append(", childType='").append(childType).append('\'')
	    .append(", name='").append(name).append('\'')
	    .append(", mUniAlarmMessageType='").append(mUniAlarmMessageType).append('\'')
	    .append(", mHasLinkage=").append(mHasLinkage)
	    .append(", mDescription='").append(mDescription).append('\'')
	    .append(", queryFlag=").append(queryFlag)
	    .append(", region='").append(region).append('\'')
	    .append(", recordId=").append(recordId)
	    .append(", remark='").append(remark).append('\'')
	    .append(", labelType='").append(labelType).append('\'')
	    .append(", serverTime=").append(serverTime)
	    .append(", isStopSosAlarm=").append(isStopSosAlarm)
	    .append(", lrecordStopTime='").append(lrecordStopTime).append('\'')
	    .append(", isReportErrorAlarm=").append(isReportErrorAlarm)
	    .append(", notifyId=").append(notifyId)
	    .append(", subType='").append(subType).append('\'')
	    .append(", hasThumbUrl=").append(hasThumbUrl)
	    .append(", hasMoreInfo=").append(hasMoreInfo)
	    .append(", UniMessageInfo mMsgType =").append(mMsgType != null ? mMsgType.toString() : "null")
	    .append(", UniMessageInfo body =").append(getAlertBody())
	    .append(", UniMessageInfo title =").append(getTitle())
	    .append('}');
	    return builder.toString();
    }
	/**
	 * Sets the result of the first Detect whose type equals the given type, or appends a new
	 * Detect when none matches. With detects holding one entry of type "a", updateDetect("a", "1")
	 * changes that entry's result, and updateDetect("b", "1") adds a second entry.
	 */
	public void updateDetect(String type, String result) {
		List<Detect> list = getDetects();
		boolean flag = false;
		// getDetects must be non-null here, as iterator() is called on it directly.
		Iterator<Detect> iterator = list.iterator();
		while (iterator.hasNext()) {
			Detect info = iterator.next();
            // A null or empty type never matches, so such a call always appends a new entry.
            if (!TextUtils.isEmpty(type) && type.equals(info.type)) {
                flag = true;
                info.result = result;
                break;
	        }
        }
		if (!flag) {
			Detect db = new Detect();
			db.type = type;
			db.result = result;
			list.add(db);
		}
		// The list was already changed in place; this call stores the same list reference again.
		setDetects(list);
	}
	
}
