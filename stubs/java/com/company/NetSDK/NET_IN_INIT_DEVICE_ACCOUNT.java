// Stand-in for the vendor network SDK's NET_IN_INIT_DEVICE_ACCOUNT (input of initialising a device account); only the fields the app uses.
package com.company.NetSDK;

public class NET_IN_INIT_DEVICE_ACCOUNT {
    public byte[] szMac = new byte[40];
    public byte[] szUserName = new byte[128];
    public byte[] szPwd = new byte[128];
    public byte[] szCellPhone = new byte[32];
    public byte[] szMail = new byte[64];
    public byte byInitStatus;
    public byte byPwdResetWay;
}
