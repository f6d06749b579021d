// Stand-in for the vendor network SDK's SDK_HARDDISK_STATE (a device's storage disks and their
// states); the app only receives it.
package com.company.NetSDK;

public class SDK_HARDDISK_STATE {
}
