// Stand-in for the vendor network SDK's CB_fTimeDownLoadPosCallBack, the progress callback of a
// by-time record download; only the callback the app implements.
package com.company.NetSDK;

public interface CB_fTimeDownLoadPosCallBack {
    void invoke(long loginHandle, int totalSize, int downloadSize, int index, NET_RECORDFILE_INFO recordFileInfo);
}
