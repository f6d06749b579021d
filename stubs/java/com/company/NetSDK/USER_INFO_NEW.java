// Stand-in for the vendor network SDK's USER_INFO_NEW (one device account: fixed-size name buffer
// and the ids of its rights); only the fields the app reads.
package com.company.NetSDK;

public class USER_INFO_NEW {
    public char[] name = new char[128];
    public char[] passWord = new char[128];
    public int[] rights = new int[0];
}
