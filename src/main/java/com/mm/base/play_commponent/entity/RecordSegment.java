/*
 * Holds one recording time span with fixed start and end times and changeable download-state and
 * capture-mode codes.
 */
package com.mm.base.play_commponent.entity;

public class RecordSegment {
    public final long startTime;
    public final long endTime;
    /**
     * The -1 default is always overwritten by the constructor.
     */
    public int state = -1;//0-下载中，1-已下载完，2-下载失败
    public int mode = 0; // 0 采集暂停 1 采集结束  2 采集中

    public RecordSegment(long startTime, long endTime, int mode, int state) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.state = state;
        this.mode = mode;
    }


}
