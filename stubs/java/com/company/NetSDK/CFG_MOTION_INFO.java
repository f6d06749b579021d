// Stand-in for the vendor network SDK's CFG_MOTION_INFO (motion detection config of one channel);
// only the fields the app reads and writes: the detection grid (rows, columns, cells) and, when
// abDetectRegion is set, the per-region grids.
package com.company.NetSDK;

import java.io.Serializable;

public class CFG_MOTION_INFO implements Serializable {
    public boolean abDetectRegion;
    public int nMotionRow;
    public int nMotionCol;
    public byte[][] byRegion = new byte[32][32];
    public CFG_MOTION_WINDOW[] stuRegion = new CFG_MOTION_WINDOW[]{new CFG_MOTION_WINDOW()};
}
