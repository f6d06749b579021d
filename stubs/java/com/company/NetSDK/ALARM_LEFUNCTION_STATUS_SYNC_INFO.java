// Stand-in for the vendor network SDK's ALARM_LEFUNCTION_STATUS_SYNC_INFO (a device function's status change event); only the fields the app reads.
package com.company.NetSDK;

public class ALARM_LEFUNCTION_STATUS_SYNC_INFO {
    public int nAction;
    public int nChannel;
    public NET_TIME stuUTC = new NET_TIME();
    public int emFunction;
    public byte[] szName = new byte[128];
    public boolean bStatus;
}
