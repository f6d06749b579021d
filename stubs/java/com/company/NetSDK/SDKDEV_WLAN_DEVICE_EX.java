// Stand-in for the vendor network SDK's SDKDEV_WLAN_DEVICE_EX (one Wi-Fi network a device sees);
// only the fields the app reads.
package com.company.NetSDK;

public class SDKDEV_WLAN_DEVICE_EX {
    public byte[] szSSID = new byte[36];
    public int nRSSIQuality;
    public byte byAuthMode;
    public byte byEncrAlgr;
}
