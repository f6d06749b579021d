// Stand-in for the vendor network SDK's NET_DBGINFO_FILEINFO (one debug-info file on a device); only the fields the app uses.
package com.company.NetSDK;

public class NET_DBGINFO_FILEINFO {
    public byte[] szFilePath = new byte[260];
    public int nFileSize;
}
