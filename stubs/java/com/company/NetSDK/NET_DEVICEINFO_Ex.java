// Stand-in for the vendor network SDK's NET_DEVICEINFO_Ex (what a device login reports about the
// device); only the fields the app reads.
package com.company.NetSDK;

public class NET_DEVICEINFO_Ex {
    public int nChanNum;
}
