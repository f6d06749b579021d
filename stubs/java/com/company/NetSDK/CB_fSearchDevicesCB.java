// Stand-in for the vendor network SDK's CB_fSearchDevicesCB (called for each device a LAN search finds); only the fields the app uses.
package com.company.NetSDK;

public interface CB_fSearchDevicesCB {
    void invoke(DEVICE_NET_INFO_EX info);
}
