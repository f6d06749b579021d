// Stand-in for the vendor network SDK's NET_OUT_ATTACH_DBGINFO (output of a debug-info subscription); only the fields the app uses.
package com.company.NetSDK;

public class NET_OUT_ATTACH_DBGINFO {
}
