// Stand-in for the vendor network SDK's SDK_OUT_START_SNIFFER (output of starting a packet capture); only the fields the app uses.
package com.company.NetSDK;

public class SDK_OUT_START_SNIFFER {
}
