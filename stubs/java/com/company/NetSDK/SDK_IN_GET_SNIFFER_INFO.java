// Stand-in for the vendor network SDK's SDK_IN_GET_SNIFFER_INFO (input of the packet-capture query); only the fields the app uses.
package com.company.NetSDK;

public class SDK_IN_GET_SNIFFER_INFO {
    public byte[] pszNetInterface;
}
