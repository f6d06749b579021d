/*
 * Player-and-window event that also carries a begin time, end time, data count and played time.
 * These are set through setters after construction and stay zero until then.
 */
package com.lorreno.videoview;

public class PlayerDataEvent extends PlayerWinEvent {

    private long beginTime;
    private long endTime;
    private int dataCount;
    private long playedTime;


    public PlayerDataEvent(EventID eventId, int playerID, int winID) {
        super(eventId, playerID, winID);
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getDataCount() {
        return dataCount;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    /**
     * Prefixes the parent's text, so the output shows the event, player and window ids but none of
     * the time or count fields.
     */
    @Override
    public String toString() {
        return "PlayerDataBackEvent = " + super.toString();
    }

}
