// Stand-in for the vendor network SDK's NET_DEV_DISKSTATE (the state of one storage disk of a
// device: its volume and free space in MB); the app reads the sizes and passes it on to format.
package com.company.NetSDK;

import java.io.Serializable;

public class NET_DEV_DISKSTATE implements Serializable {
    public int dwVolume;
    public int dwFreeSpace;
}
