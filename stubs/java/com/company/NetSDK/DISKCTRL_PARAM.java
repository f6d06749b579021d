// Stand-in for the vendor network SDK's DISKCTRL_PARAM (a disk control command: disk index,
// control type and the disk); only the fields the app sets.
package com.company.NetSDK;

public class DISKCTRL_PARAM {
    public int nIndex;
    public int ctrlType;
    public NET_DEV_DISKSTATE stuDisk;
}
