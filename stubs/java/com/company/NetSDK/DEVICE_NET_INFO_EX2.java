// Stand-in for the vendor network SDK's DEVICE_NET_INFO_EX2 (one device found by an extended search); only the fields the app uses.
package com.company.NetSDK;

public class DEVICE_NET_INFO_EX2 {
    public DEVICE_NET_INFO_EX stuDevInfo = new DEVICE_NET_INFO_EX();
}
