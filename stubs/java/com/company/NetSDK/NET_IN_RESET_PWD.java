// Stand-in for the vendor network SDK's NET_IN_RESET_PWD (a device password reset: which device,
// its new admin password and the security code the reset service gave); only the fields the app
// sets.
package com.company.NetSDK;

public class NET_IN_RESET_PWD {
    public byte[] szMac = new byte[40];
    public byte[] szUserName = new byte[128];
    public byte[] szPwd = new byte[128];
    public byte[] szSecurity = new byte[64];
    public byte byInitStatus;
    public byte byPwdResetWay;
    /** A new reserved phone for later resets; empty keeps the old one. */
    public byte[] szCellPhone = new byte[32];
}
