// Stand-in for the vendor network SDK's NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY (output of a device
// login); only the fields the app reads.
package com.company.NetSDK;

public class NET_OUT_LOGIN_WITH_HIGHLEVEL_SECURITY {
    public NET_DEVICEINFO_Ex stuDeviceInfo = new NET_DEVICEINFO_Ex();
    public int nError;
}
