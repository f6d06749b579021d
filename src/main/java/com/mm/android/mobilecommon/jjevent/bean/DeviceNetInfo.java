/*
 * Holds a device's network details. Unlike the other event beans, its toString returns readable
 * Gson JSON with no ByteEncoder step.
 */
package com.mm.android.mobilecommon.jjevent.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class DeviceNetInfo implements Serializable {

	private String ip;// deviceIP
	private String mac;// MAC
	/**
	 * Gson uses field names for keys, so this is written as "isNewDeviceVersion" even though the
	 * setter is named setNewDeviceVersion.
	 */
	private boolean isNewDeviceVersion;// 是否是新设备版本
	private boolean isEffectiveIP;// ip是否有效,true：有效
	/**
	 * Stored as a byte and written by Gson as a JSON number, e.g. 2 gives "pwdResetWay":2.
	 */
	private byte pwdResetWay;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public boolean isNewDeviceVersion() {
		return isNewDeviceVersion;
	}

	public void setNewDeviceVersion(boolean isNewDeviceVersion) {
		this.isNewDeviceVersion = isNewDeviceVersion;
	}

	public boolean isEffectiveIP() {
		return isEffectiveIP;
	}

	public void setEffectiveIP(boolean isEffectiveIP) {
		this.isEffectiveIP = isEffectiveIP;
	}

	public byte getPwdResetWay() {
		return pwdResetWay;
	}

	public void setPwdResetWay(byte pwdResetWay) {
		this.pwdResetWay = pwdResetWay;
	}

	@Override
	public String toString() {
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		String json = gson.toJson(this);
		// json is already a String, so calling toString() on it returns it unchanged.
		return json.toString();
	}
}
