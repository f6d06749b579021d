// Stand-in for the vendor network SDK's CFG_NETAPP_WLAN (a device's WLan config: its Wi-Fi
// entries); only the fields the app reads and writes.
package com.company.NetSDK;

public class CFG_NETAPP_WLAN {
    public CFG_WLAN_INFO[] stuWlanInfo = new CFG_WLAN_INFO[]{new CFG_WLAN_INFO()};
}
