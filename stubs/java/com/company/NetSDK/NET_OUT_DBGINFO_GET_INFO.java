// Stand-in for the vendor network SDK's NET_OUT_DBGINFO_GET_INFO (output of the debug-info state query: redirect state and files); only the fields the app uses.
package com.company.NetSDK;

public class NET_OUT_DBGINFO_GET_INFO {
    public int emStatus;
    public int nRetFileCount;
    public NET_DBGINFO_FILEINFO[] stuFile = new NET_DBGINFO_FILEINFO[10];

    public NET_OUT_DBGINFO_GET_INFO() {
        for (int i = 0; i < stuFile.length; i++) {
            stuFile[i] = new NET_DBGINFO_FILEINFO();
        }
    }
}
