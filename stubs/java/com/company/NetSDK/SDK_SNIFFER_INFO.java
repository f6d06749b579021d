// Stand-in for the vendor network SDK's SDK_SNIFFER_INFO (one packet capture on a device); only the fields the app uses.
package com.company.NetSDK;

public class SDK_SNIFFER_INFO {
    public int nSnifferID;
    public byte[][] szPathEx = new byte[1][260];
    public int[] nFileSize = new int[1];
}
