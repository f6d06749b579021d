// Stand-in for the vendor network SDK's CFG_WLAN_NETWORK (network settings of a Wi-Fi entry);
// only its DNS servers, which the app sets.
package com.company.NetSDK;

public class CFG_WLAN_NETWORK {
    public byte[][] szDnsServers = new byte[2][40];
}
