/*
 * Records an immutable start and end time with a mutable play mode and stream type. The
 * constructor overwrites their default values of 0 and -1.
 */
package com.mm.android.playmodule.liveplaybackmix.entity;

public class TimeRange {

    public final long startTime;
    public final long endTime;
    public int streamType = -1;
    public int playMode = 0;


    public TimeRange(long startTime, long endTime, int playMode, int streamType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.streamType = streamType;
        this.playMode = playMode;
    }

}
