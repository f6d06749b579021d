// Stand-in for the vendor network SDK's CB_fAttachSniffer (callback of a packet-capture subscription); only the fields the app uses.
package com.company.NetSDK;

public interface CB_fAttachSniffer {
    void invoke(long lAttachHandle, byte[] pBuffer, int dwBufSize);
}
