// Stand-in for the vendor network SDK's NET_IN_DBGINFO_GET_INFO (input of the debug-info state query); only the fields the app uses.
package com.company.NetSDK;

public class NET_IN_DBGINFO_GET_INFO {
}
