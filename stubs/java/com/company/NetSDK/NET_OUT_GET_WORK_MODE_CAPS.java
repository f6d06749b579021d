// Stand-in for the vendor network SDK's NET_OUT_GET_WORK_MODE_CAPS (the work modes a device supports); only the fields the app reads.
package com.company.NetSDK;

public class NET_OUT_GET_WORK_MODE_CAPS {
    public boolean bSupportWorkMode;
    public int nWorkModesCount;
    public int[] emWorkModes = new int[16];
}
