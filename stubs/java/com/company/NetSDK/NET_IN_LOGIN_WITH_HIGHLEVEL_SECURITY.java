// Stand-in for the vendor network SDK's NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY (input of a device
// login); only the fields the app fills.
package com.company.NetSDK;

public class NET_IN_LOGIN_WITH_HIGHLEVEL_SECURITY {
    public byte[] szIP = new byte[64];
    public int nPort;
    public byte[] szUserName = new byte[64];
    public byte[] szPassword = new byte[64];
    public int emSpecCap;
}
