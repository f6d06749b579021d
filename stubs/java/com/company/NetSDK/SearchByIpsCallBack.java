// Stand-in for the vendor network SDK's SearchByIpsCallBack (called for each device a search by
// IP finds).
package com.company.NetSDK;

public interface SearchByIpsCallBack {
    void onSearchDeviceByIpsCallBack(DEVICE_NET_INFO_EX info);
}
