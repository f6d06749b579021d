// Stand-in for the vendor network SDK's CB_fDebugInfoCallBack (callback of a debug-info subscription); only the fields the app uses.
package com.company.NetSDK;

public interface CB_fDebugInfoCallBack {
    void invoke(long lAttachHandle, byte[] pBuf, int nSize);
}
