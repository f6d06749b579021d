// Stand-in for the vendor network SDK's DEVICE_IP_SEARCH_INFO (the addresses a search by IP
// asks); only the fields the app fills.
package com.company.NetSDK;

public class DEVICE_IP_SEARCH_INFO {
    public int nIpNum;
    public byte[][] szIP = new byte[256][64];
}
