// Stand-in for the vendor network SDK's SDK_OUT_GET_SNIFFER_INFO (output of the packet-capture query); only the fields the app uses.
package com.company.NetSDK;

public class SDK_OUT_GET_SNIFFER_INFO {
    public SDK_SNIFFER_INFO[] pstuSniffers;

    public SDK_OUT_GET_SNIFFER_INFO(int maxCount) {
        pstuSniffers = new SDK_SNIFFER_INFO[maxCount];
        for (int i = 0; i < maxCount; i++) {
            pstuSniffers[i] = new SDK_SNIFFER_INFO();
        }
    }
}
