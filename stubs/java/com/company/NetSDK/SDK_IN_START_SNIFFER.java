// Stand-in for the vendor network SDK's SDK_IN_START_SNIFFER (input of starting a packet capture); only the fields the app uses.
package com.company.NetSDK;

public class SDK_IN_START_SNIFFER {
    public byte[] pszNetInterface;
    public int nCaptureTime;
    public int nSaveType;
}
