// Stand-in for the vendor network SDK's SDKDEV_WLAN_DEVICE_LIST_EX (the Wi-Fi networks a device
// sees: a count and the entries); only the fields the app reads.
package com.company.NetSDK;

public class SDKDEV_WLAN_DEVICE_LIST_EX {
    public int bWlanDevCount;
    public SDKDEV_WLAN_DEVICE_EX[] lstWlanDev = new SDKDEV_WLAN_DEVICE_EX[0];
}
