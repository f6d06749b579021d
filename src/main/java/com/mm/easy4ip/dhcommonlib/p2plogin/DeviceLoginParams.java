/*
 * Holds the settings for logging into one device: its serial number, protocol type and port, user
 * credentials, an optional cloud key pair, extra P2P link entries and cached P2P info. Both
 * constructors start extP2PInfo as an empty ArrayList, so callers can add entries through
 * getExtP2PInfo() without a null check. No setter checks its value.
 */
package com.mm.easy4ip.dhcommonlib.p2plogin;

import java.util.ArrayList;
import java.util.List;

public class DeviceLoginParams {

    /** 设备序列号 */
    String Sn;

    /** 登陆协议类型 */
    int Type;

    /**
     * Port is not checked, so any int, including zero or negative, is stored as given.
     */
    int Port;

    /** 设备登录用户名 */
    String User;

    /** 设备登录密码 */
    String Pwd;

    /** 云密钥Access Key */
    String AK;

    /** 云密钥Secret Key */
    String SK;

    /** 扩展P2P请求参数 */
    List<ExtP2PInfo> extP2PInfo;

    /** P2P info the SDK reported for this device earlier (JSON); "" when none is cached. */
    String DevP2PInfo;

    /**
     * Neither constructor sets DevP2PInfo, so this returns null until setDevP2PInfo is called.
     */
    public String getDevP2PInfo() {
        return DevP2PInfo;
    }

    public void setDevP2PInfo(String devP2PInfo) {
        DevP2PInfo = devP2PInfo;
    }

    public List<ExtP2PInfo> getExtP2PInfo() {
        return extP2PInfo;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show here; null is also
     * stored.
     */
    public void setExtP2PInfo(List<ExtP2PInfo> extP2PInfo) {
        this.extP2PInfo = extP2PInfo;
    }

    public String getSn() {
        return Sn;
    }

    public void setSn(String sn) {
        Sn = sn;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getPort() {
        return Port;
    }

    public void setPort(int port) {
        Port = port;
    }

    public String getUser() {
        return User;
    }

    public void setUser(String user) {
        User = user;
    }

    public String getPwd() {
        return Pwd;
    }

    public void setPwd(String pwd) {
        Pwd = pwd;
    }

    public String getAK() {
        return AK;
    }

    public void setAK(String AK) {
        this.AK = AK;
    }

    public String getSK() {
        return SK;
    }

    public void setSK(String SK) {
        this.SK = SK;
    }

    /**
     * AK and SK stay null with this constructor.
     */
    public DeviceLoginParams(String sn, int type, int port, String user, String pwd) {
        Sn = sn;
        Type = type;
        Port = port;
        User = user;
        Pwd = pwd;
        extP2PInfo = new ArrayList<>();
    }

    public DeviceLoginParams(String sn, int type, int port, String user, String pwd, String AK, String SK) {
        Sn = sn;
        Type = type;
        Port = port;
        User = user;
        Pwd = pwd;
        this.AK = AK;
        this.SK = SK;
        extP2PInfo = new ArrayList<>();
    }
}
