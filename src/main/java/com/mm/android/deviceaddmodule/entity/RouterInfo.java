package com.mm.android.deviceaddmodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public class RouterInfo extends DataInfo {

	/**
	 * Keep this at 1 while the field layout stays compatible. Changing it makes instances
	 * serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field starts as the text "Unknown", so an unset value reads as that string, not null.
	 */
	private String ssid = "Unknown";
	private String key = "Unknown";
	private String mac = "Unknown";
	private String chn = "Unknown";
	private String encryption = "Unknown";
	private String workMode = "Unknown";
	private String dataRate = "Unknown";
	private String rssi = "Unknown";
	private String routeModel = "Unknown";

	/**
	 * @return Returns the chn.
	 */
	public String getChn() {
		return chn;
	}

	/**
	 * @return Returns the dataRate.
	 */
	public String getDataRate() {
		return dataRate;
	}

	/**
	 * @return Returns the encryption.
	 */
	public String getEncryption() {
		return encryption;
	}

	/**
	 * @return Returns the key.
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return Returns the mac.
	 */
	public String getMac() {
		return mac;
	}

	/**
	 * @return Returns the routeModel.
	 */
	public String getRouteModel() {
		return routeModel;
	}

	/**
	 * @return Returns the rssi.
	 */
	public String getRssi() {
		return rssi;
	}

	/**
	 * @return Returns the ssid.
	 */
	public String getSsid() {
		return ssid;
	}

	public String getWorkMode() {
		return workMode;
	}

	/**
	 * @param chn
	 *            The chn to set.
	 */
	public void setChn(String chn) {
		this.chn = chn;
	}

	/**
	 * @param dataRate
	 *            The dataRate to set.
	 */
	public void setDataRate(String dataRate) {
		this.dataRate = dataRate;
	}

	/**
	 * @param encryption
	 *            The encryption to set.
	 */
	public void setEncryption(String encryption) {
		this.encryption = encryption;
	}

	/**
	 * @param key
	 *            The key to set.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @param mac
	 *            The mac to set.
	 */
	public void setMac(String mac) {
		this.mac = mac;
	}

	/**
	 * @param routeModel
	 *            The routeModel to set.
	 */
	public void setRouteModel(String routeModel) {
		this.routeModel = routeModel;
	}

	/**
	 * @param rssi
	 *            The rssi to set.
	 */
	public void setRssi(String rssi) {
		this.rssi = rssi;
	}

	/**
	 * @param ssid
	 *            The ssid to set.
	 */
	public void setSsid(String ssid) {
		// The setters accept null, and the getters then return null, not "Unknown". Only toString
		// puts "Unknown" back.
		this.ssid = ssid;
	}

	public void setWorkMode(String workMode) {
		this.workMode = workMode;
	}

	/**
	 * The output always has nine key=value pairs in this fixed order, separated by ";", with
	 * "Unknown" standing in for null. For example, a default instance gives
	 * "SSID=Unknown;key=Unknown;...;RouteModel=Unknown".
	 */
	public String toString() {
		return "SSID=" + (this.ssid != null ? this.ssid : "Unknown") + ";key=" + (this.key != null ? this.key : "Unknown")
				+ ";Mac=" + (this.mac != null ? this.mac : "Unknown") + ";Chn=" + (this.chn != null ? this.chn : "Unknown")
						+ ";Encryption=" + (this.encryption != null ? this.encryption : "Unknown") + ";WorkMode="
								+ (this.workMode != null ? this.workMode : "Unknown") + ";DataRate=" + (this.dataRate != null ? this.dataRate : "Unknown")
										+ ";RSSI=" + (this.rssi != null ? this.rssi : "Unknown") + ";RouteModel="
												+ (this.routeModel != null ? this.routeModel : "Unknown");
	}
}
