// Stand-in for the vendor network SDK's NET_IN_QUERY_RECORD_FILE_EX (the input of the extended
// record-file query of a device); only the fields the app sets.
package com.company.NetSDK;

public class NET_IN_QUERY_RECORD_FILE_EX {
    public int nChannelId;
    public int emRecordFileType;
    public NET_TIME stuStartTime;
    public NET_TIME stuEndTime;
    public String pszCardID;
    public boolean bTime;
}
