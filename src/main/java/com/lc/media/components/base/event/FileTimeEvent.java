/*
 * Immutable value holder for a window id and a begin and end time given as longs. Equality needs
 * all three fields to match, and the hash code combines them in the same order, so equal events
 * hash alike.
 */
package com.lc.media.components.base.event;

public final class FileTimeEvent {

    private final long beginTime;

    private final long endTime;

    private final int winId;

    public FileTimeEvent(int winId, long beginTime, long endTime) {
        this.winId = winId;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public final long getBeginTime() {
        return this.beginTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final int getWinId() {
        return this.winId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileTimeEvent)) {
            return false;
        }
        FileTimeEvent fileTimeEvent = (FileTimeEvent) obj;
        // The constructor does not check that beginTime is not after endTime, so an event may
        // carry a reversed range.
        return this.winId == fileTimeEvent.winId && this.beginTime == fileTimeEvent.beginTime && this.endTime == fileTimeEvent.endTime;
    }

    public final int hashCode() {
        // Each long goes through Long.hashCode, which folds its high and low halves. For winId 1,
        // begin 10 and end 20, the result is (1*31+10)*31+20 = 1291.
        return (((Integer.hashCode(this.winId) * 31) + Long.hashCode(this.beginTime)) * 31) + Long.hashCode(this.endTime);
    }

    public String toString() {
        return "FileTimeEvent(winId=" + this.winId + ", begineTime=" + this.beginTime + ", endTime=" + this.endTime + ")";
    }
}
