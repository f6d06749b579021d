// Stand-in for the vendor network SDK's CFG_TIME_SECTION (one time section of a weekly schedule:
// the record/alarm mask and its begin and end time); only the fields the app sets and reads.
package com.company.NetSDK;

import java.io.Serializable;

public class CFG_TIME_SECTION implements Serializable {
    public int dwRecordMask;
    public int nBeginHour;
    public int nBeginMin;
    public int nBeginSec;
    public int nEndHour;
    public int nEndMin;
    public int nEndSec;
}
