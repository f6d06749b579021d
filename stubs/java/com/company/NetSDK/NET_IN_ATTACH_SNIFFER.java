// Stand-in for the vendor network SDK's NET_IN_ATTACH_SNIFFER (input of a packet-capture subscription); only the fields the app uses.
package com.company.NetSDK;

public class NET_IN_ATTACH_SNIFFER {
    public CB_fAttachSniffer cbSniffer;
}
