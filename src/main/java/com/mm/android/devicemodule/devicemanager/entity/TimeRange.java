package com.mm.android.devicemodule.devicemanager.entity;

/**
 * Plain start/end pair. The order of the bounds and their unit are not checked here.
 */
public class TimeRange {
    public long start;
    public long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
