// Stand-in for the vendor network SDK's NET_RECORDFILE_INFOEX (one record file of the extended
// query: the file and its flags); only the fields the app reads.
package com.company.NetSDK;

public class NET_RECORDFILE_INFOEX {
    public NET_RECORDFILE_INFO stuRecordFileInfo = new NET_RECORDFILE_INFO();
    public int nFlagCount;
    public int[] emFlagsList = new int[16];
}
