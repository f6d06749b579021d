/*
 * Carries the fields of an IoT push message as plain strings: alert type, product and device ids,
 * message source and time, skip target, type, service identifier, alert text, error page URLs,
 * alarm id, content and access point name. The title comes from UniMessageInfo. Every getter
 * returns exactly what its setter stored, including null. Type lists OnLine, OffLine, property and
 * upgrade, but the type field is a String and nothing here checks it against that enum.
 */
package com.lc.message.bean;

public class UniIotPushMessageInfo extends UniMessageInfo {
    public static enum Type {
        OnLine, OffLine, property, upgrade;
    }

    private String alertType;
    private String productId;
    private String deviceId;
    private String msgSource;
    /**
     * Kept as text, separate from the inherited time and timeStr; UniMessageInfo.getTime does not
     * read it.
     */
    private String msgTime;
    private String skip;
    private String type;
    private String service; // 物模型服务标识符
    private String alert;
    /**
     * A single String here, whereas UniChannelLatestMessageInfo keeps error page URLs as a List.
     */
    private String errorPageUrls;
    private String alarmId;

    private String content;
    private String apName;
    //UniIotPushMessageInfo title在UniMessageInfo里面
    public String getAlarmId() {
		return alarmId;
	}

    public String getAlert() {
		return alert;
	}

	public String getAlertType() {
		return alertType;
	}

	public String getApName() {
		return apName;
	}

	public String getContent() {
		return content;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getErrorPageUrls() {
		return errorPageUrls;
	}

	public String getMsgSource() {
		return msgSource;
	}
	public String getMsgTime() {
		return msgTime;
	}
	public String getProductId() {
		return productId;
	}

	public String getService() {
		return service;
	}

	public String getSkip() {
		return skip;
	}

	public String getType() {
		return type;
	}

	public void setAlarmId(String alarmId) {
		this.alarmId = alarmId;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}

	public void setAlertType(String alertType) {
		this.alertType = alertType;
	}

	public void setApName(String apName) {
		this.apName = apName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setErrorPageUrls(String errorPageUrls) {
		this.errorPageUrls = errorPageUrls;
	}

	public void setMsgSource(String msgSource) {
		this.msgSource = msgSource;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setSkip(String skip) {
		this.skip = skip;
	}

	public void setType(String type) {
		this.type = type;
	}
}
