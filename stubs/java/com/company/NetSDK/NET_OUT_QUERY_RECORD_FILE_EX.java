// Stand-in for the vendor network SDK's NET_OUT_QUERY_RECORD_FILE_EX (the output of the extended
// record-file query): a caller-sized array of file entries and how many of them the device filled.
package com.company.NetSDK;

public class NET_OUT_QUERY_RECORD_FILE_EX {
    public NET_RECORDFILE_INFOEX[] pstuFileinfo;
    public int nFileCount;

    /** Room for maxCount files, each entry made up front as the SDK expects. */
    public NET_OUT_QUERY_RECORD_FILE_EX(int maxCount) {
        pstuFileinfo = new NET_RECORDFILE_INFOEX[maxCount];
        for (int i = 0; i < maxCount; i++) {
            pstuFileinfo[i] = new NET_RECORDFILE_INFOEX();
        }
    }
}
