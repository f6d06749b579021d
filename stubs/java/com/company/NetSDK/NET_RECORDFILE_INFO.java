// Stand-in for the vendor network SDK's NET_RECORDFILE_INFO (one record file on a device); only
// the fields the app reads and writes.
package com.company.NetSDK;

public class NET_RECORDFILE_INFO {
    /** The channel the file was recorded on. */
    public int ch;
    /** File size in KB. */
    public int size;
    public NET_TIME starttime = new NET_TIME();
    public NET_TIME endtime = new NET_TIME();
    /** 0: normal record, 1: alarm, 2: motion detection, 3: card, 4: picture. */
    public int nRecordFileType;
}
