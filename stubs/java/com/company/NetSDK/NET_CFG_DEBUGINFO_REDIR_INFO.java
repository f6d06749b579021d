// Stand-in for the vendor network SDK's NET_CFG_DEBUGINFO_REDIR_INFO (the debug-info redirect config); only the fields the app uses.
package com.company.NetSDK;

public class NET_CFG_DEBUGINFO_REDIR_INFO {
    public boolean bEnable;
}
