// Stand-in for the vendor network SDK's NET_OUT_DBGINFO_CANCEL_REDIR_LOCAL (output of cancelling the local debug-info redirect); only the fields the app uses.
package com.company.NetSDK;

public class NET_OUT_DBGINFO_CANCEL_REDIR_LOCAL {
}
