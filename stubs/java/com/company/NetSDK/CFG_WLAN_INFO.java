// Stand-in for the vendor network SDK's CFG_WLAN_INFO (one Wi-Fi entry of a device's WLan config:
// SSID, keys, switches and its network settings); only the fields the app uses.
package com.company.NetSDK;

public class CFG_WLAN_INFO {
    public boolean bEnable;
    public boolean bConnectEnable;
    public boolean bLinkEnable;
    public boolean bKeyFlag;
    public int nKeyID;
    public int nEncryption;
    public byte[] szSSID = new byte[36];
    public byte[][] szKeys = new byte[4][32];
    public CFG_WLAN_NETWORK stuNetwork = new CFG_WLAN_NETWORK();
}
