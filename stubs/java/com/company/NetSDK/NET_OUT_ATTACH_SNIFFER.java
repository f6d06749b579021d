// Stand-in for the vendor network SDK's NET_OUT_ATTACH_SNIFFER (output of a packet-capture subscription); only the fields the app uses.
package com.company.NetSDK;

public class NET_OUT_ATTACH_SNIFFER {
}
