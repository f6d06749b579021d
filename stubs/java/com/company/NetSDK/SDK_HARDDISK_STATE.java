// Stand-in for the vendor network SDK's SDK_HARDDISK_STATE (a device's storage disks and their
// states: the number of disks and one state per disk); the app only receives it.
package com.company.NetSDK;

public class SDK_HARDDISK_STATE {
    public int dwDiskNum;
    public NET_DEV_DISKSTATE[] stDisks = new NET_DEV_DISKSTATE[32];

    public SDK_HARDDISK_STATE() {
        for (int i = 0; i < stDisks.length; i++) {
            stDisks[i] = new NET_DEV_DISKSTATE();
        }
    }
}
