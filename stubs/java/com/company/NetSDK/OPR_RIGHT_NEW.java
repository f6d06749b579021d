// Stand-in for the vendor network SDK's OPR_RIGHT_NEW (one operation right of a device: id and
// fixed-size name buffer); only the fields the app reads.
package com.company.NetSDK;

public class OPR_RIGHT_NEW {
    public int dwID;
    public char[] name = new char[32];
}
