// Stand-in for the vendor network SDK's NET_INTERNAL_CONTROL_PARAM (the SDK's internal loop
// timings, in ms); only the fields the app sets.
package com.company.NetSDK;

public class NET_INTERNAL_CONTROL_PARAM {
    public int nThreadSleepTime;
    public int nSemaphoreSleepTimePerLoop;
}
