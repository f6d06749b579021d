/*
 * Adds a start time, an end time and a playback speed to RemoteSource. Each setter stores its
 * value as given. Speed starts at 1 and both times start at 0; nothing checks that start comes
 * before end.
 */
package com.lc.media.components.source;

/**
 * 视频源.
 */
public class RecordRemoteSource extends RemoteSource {
    private long startTime;
    private long endTime;
    private float speed = 1;

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    
    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    
    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    public final long getEndTime() {
        return endTime;
    }

    public final float getSpeed() {
        return speed;
    }

    public final long getStartTime() {
        return startTime;
    }
}
