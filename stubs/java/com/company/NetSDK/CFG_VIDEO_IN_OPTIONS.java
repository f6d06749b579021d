// Stand-in for the vendor network SDK's CFG_VIDEO_IN_OPTIONS (video input options of one channel);
// only the fields the app reads and writes.
package com.company.NetSDK;

import java.io.Serializable;

public class CFG_VIDEO_IN_OPTIONS implements Serializable {
    /** Picture flipped vertically. */
    public boolean bFlip;
}
