// Stand-in for the vendor network SDK's CB_fSearchDevicesCBEx (called for each device an extended LAN search finds); only the fields the app uses.
package com.company.NetSDK;

public interface CB_fSearchDevicesCBEx {
    void invoke(long lSearchHandle, DEVICE_NET_INFO_EX2 info);
}
