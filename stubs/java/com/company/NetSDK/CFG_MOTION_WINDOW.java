// Stand-in for the vendor network SDK's CFG_MOTION_WINDOW (one motion detection region: its grid
// size and cells); only the fields the app reads and writes.
package com.company.NetSDK;

import java.io.Serializable;

public class CFG_MOTION_WINDOW implements Serializable {
    public int nMotionRow;
    public int nMotionCol;
    public byte[][] byRegion = new byte[32][32];
}
