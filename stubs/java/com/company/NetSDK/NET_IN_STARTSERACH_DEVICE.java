// Stand-in for the vendor network SDK's NET_IN_STARTSERACH_DEVICE (input of an extended LAN search); only the fields the app uses.
package com.company.NetSDK;

public class NET_IN_STARTSERACH_DEVICE {
    public CB_fSearchDevicesCBEx cbSearchDevices;
}
