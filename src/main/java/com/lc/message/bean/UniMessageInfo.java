/*
 * Base fields shared by every message class here: category, read state, id, timestamps, thumbnail,
 * token, alert flag, launch image, body and title. getTime is the one derived value: it prefers
 * timeStr parsed with the pattern yyyy-MM-dd HH:mm:ss and falls back to the numeric time field.
 * UniAlarmMessageInfo builds its equality on getId and its jump URL on getTime and getTitle.
 */
package com.lc.message.bean;

import android.text.TextUtils;

import com.lc.btl.date.DateUtils;
import com.lc.btl.lf.bean.DataInfo;

import java.util.Date;

public class UniMessageInfo extends DataInfo {

	public static enum MsgType {
		// 系统，推送，视频
		SystemMessage, UserPushMessage, VideoMessage,
		CloudAlbum, GeneralAlarmMessage, BleAlarmMessage, IotMessage, SecurityMessage, JoinFamily;
	}

	public static enum ReadType {
		Unread, Readed, All;
	}

	/**
	 * Public, and read directly by UniAlarmMessageInfo.toString as well as through getMsgType.
	 */
	public MsgType mMsgType;
	private ReadType readType;

	/**
	 * Used only when timeStr is empty or cannot be parsed.
	 */
	private long time;
	private long id;
	private String thumbUrl;
	private String token;
	private String timeStr;
	private boolean hasAlert;
	private String launchImage;
	private String body;
	private String title;

	public MsgType getMsgType() {
		return mMsgType;
	}

	public ReadType getReadType() {
		return readType;
	}

	public long getId() {
		return id;
	}

	public boolean isHasAlert() {
		return hasAlert;
	}

	public String getAlertBody() {
		return body;
	}

	public String getTitle() {
		return title;
	}

	public String getAlertLaunchImage() {
		return launchImage;
	}

	public String getThumbUrl() {
		return thumbUrl;
	}

	/**
	 * A timeStr that does not match the pattern, such as "abc", makes parseDate return null, and
	 * the method falls back to the time field.
	 */
	public long getTime() {
		// 优先使用可解析的timeStr
		if (!TextUtils.isEmpty(timeStr)) {
			Date date = DateUtils.parseDate(timeStr, "yyyy-MM-dd HH:mm:ss");
			if (date != null) {
				return date.getTime();
			}
		}
		return time;
	}

	public String getTimeStr() {
		return timeStr;
	}

	public String getToken() {
		return token;
	}

	public void setAlertBody(String body) {
		this.body = body;
	}

	public void setAlertLaunchImage(String launchImage) {
		this.launchImage = launchImage;
	}

	public void setHasAlert(boolean hasAlert) {
		this.hasAlert = hasAlert;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMsgType(MsgType msgType) {
		mMsgType = msgType;
	}

	public void setReadType(ReadType readType) {
		this.readType = readType;
	}

	public void setThumbUrl(String thumbUrl) {
		this.thumbUrl = thumbUrl;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setTimeStr(String time) {
		timeStr = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString() {
		// Prints the raw time field, not the value getTime derives from timeStr.
		final StringBuilder sb = new StringBuilder("UniMessageInfo{");
		sb.append("mMsgType=").append(mMsgType != null ? mMsgType.toString() : "null");
		sb.append(", time=").append(time);
		sb.append(", readType=").append(readType != null ? readType.toString() : "null");
		sb.append(", id=").append(id);
		sb.append(", thumbUrl='").append(thumbUrl).append('\'');
		sb.append(", token='").append(token).append('\'');
		sb.append(", timeStr='").append(timeStr).append('\'');
		sb.append(", hasAlert=").append(hasAlert);
		sb.append(", launchImage='").append(launchImage).append('\'');
		sb.append(", body='").append(body).append('\'');
		sb.append(", title='").append(title).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
