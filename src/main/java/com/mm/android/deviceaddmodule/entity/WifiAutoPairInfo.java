/*
 * Carries one record as plain fields: phone type and version, user name, device serial and type,
 * router info, a type string, start and end times, result, an index, a data string and two flags.
 * Every getter returns its field unchanged and every setter stores its argument without checks, so
 * fields read back null, 0 or false until set.
 */
package com.mm.android.deviceaddmodule.entity;

import com.lc.btl.lf.bean.DataInfo;

public class WifiAutoPairInfo extends DataInfo
{
  private static final long serialVersionUID = 1L;
  /**
   * Holds the text "Unknown" for callers to use as a placeholder; no field here is initialised to
   * it.
   */
  public static final String NONE = "Unknown";
  private String phoneType;
  private String userName;
  private String deviceSN;
  private String phoneVer;
  private String deviceType;
  private String routeInfo;
  private String type;
  /**
   * Start and end times are kept as strings, so no parsing or ordering check happens here.
   */
  private String startTime;
  private String endTime;
  private String result;
  /**
   * Defaults to 0 until setIndex is called.
   */
  private int index;
  private String data;
  /**
   * Both flags default to false; isInterruption and isGetDevRsp read them back.
   */
  private boolean interruption;
  private boolean getDevRsp;

  public String getData() {
    return this.data;
  }

  public String getDeviceSN() {
    return this.deviceSN;
  }

  public String getDeviceType() {
    return this.deviceType;
  }

  public String getEndTime() {
    return this.endTime;
  }

  public int getIndex() {
    return this.index;
  }

  public String getPhoneType() {
    return this.phoneType;
  }

  public String getPhoneVer() {
    return this.phoneVer;
  }

  public String getResult() {
    return this.result;
  }

  public String getRouteInfo() {
    return this.routeInfo;
  }

  public String getStartTime() {
    return this.startTime;
  }

  public String getType() {
    return this.type;
  }

  public String getUserName() {
    return this.userName;
  }

  public boolean isGetDevRsp() {
    return this.getDevRsp;
  }

  public boolean isInterruption() {
    return this.interruption;
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setDeviceSN(String deviceSN) {
    this.deviceSN = deviceSN;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public void setGetDevRsp(boolean getDevRsp) {
    this.getDevRsp = getDevRsp;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public void setInterruption(boolean interruption) {
    this.interruption = interruption;
  }

  public void setPhoneType(String phoneType) {
    this.phoneType = phoneType;
  }

  public void setPhoneVer(String phoneVer) {
    this.phoneVer = phoneVer;
  }

  public void setResult(String result) {
    this.result = result;
  }

  public void setRouteInfo(String routeInfo) {
    this.routeInfo = routeInfo;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
}
