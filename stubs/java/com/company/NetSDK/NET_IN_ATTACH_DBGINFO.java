// Stand-in for the vendor network SDK's NET_IN_ATTACH_DBGINFO (input of a debug-info subscription); only the fields the app uses.
package com.company.NetSDK;

public class NET_IN_ATTACH_DBGINFO {
    public int emLevel;
    public CB_fDebugInfoCallBack pCallBack;
}
