// Stand-in for the vendor network SDK's DEVICE_NET_INFO_EX (one device found by a network
// search); only the fields the app reads and writes.
package com.company.NetSDK;

import java.io.Serializable;

public class DEVICE_NET_INFO_EX implements Serializable {
    public int iIPVersion;
    public byte[] szIP = new byte[64];
    public int nPort;
    public byte[] szSerialNo = new byte[48];
    public byte[] szUserName = new byte[64];
    public byte[] szPassWord = new byte[64];
    public boolean bInited;
    public byte byInitStatus;
    public byte bySpecialAbility;
    public byte byPwdResetWay;
    public int dwUnLoginFuncMask;
    public byte[] szMac = new byte[40];
    public byte[] szDetailType = new byte[32];
}
